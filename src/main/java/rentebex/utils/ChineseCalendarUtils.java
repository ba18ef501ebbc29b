/*
 * Decides statutory holidays with the lunar-java Solar and Lunar types and checks for the night
 * window. The night check also shows the health tip whenever the current hour falls inside the
 * window.
 */
package rentebex.utils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import rentebex.core.KengSDK;

/**
 * Statutory holidays for the minors' play-time limit, and the 22:00 to 08:00 night period.
 */
public class ChineseCalendarUtils {
    /**
     * Keys are month-day without zero padding, built the same way as in isHoliday, so "5-1"
     * matches the first of May.
     */
    private static final List<String> SOLAR_HOLIDAYS = Arrays.asList("1-1", "5-1", "5-2", "10-1", "10-2", "10-3");
    /**
     * Same key form, compared against the lunar date of the day.
     */
    private static final List<String> LUNAR_HOLIDAYS = Arrays.asList("1-1", "1-2", "1-3", "5-5", "8-15");

    // 是否为法定节假日，日期格式yyyy-MM-dd
    public boolean isHoliday(String date) {
        // Every part must be numeric: a non-number throws NumberFormatException, and fewer than
        // three parts throws ArrayIndexOutOfBoundsException.
        String[] parts = date.split("-");
        Solar solar = Solar.fromYmd(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        Lunar lunar = solar.getLunar();
        // When tomorrow is lunar 1-1, today is the last day of the lunar year and counts as a
        // holiday.
        Lunar tomorrow = solar.next(1).getLunar();
        return SOLAR_HOLIDAYS.contains(solar.getMonth() + "-" + solar.getDay())
                || LUNAR_HOLIDAYS.contains(lunar.getMonth() + "-" + lunar.getDay())
                || (tomorrow.getMonth() == 1 && tomorrow.getDay() == 1)
                || "清明".equals(lunar.getJieQi());
    }

    // 当前是否在22时到次日8时之间，是则弹出健康提示
    public static boolean isCurrentInTimeScope() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 22, 23 and 0 through 7 are inside the window; e.g. 23 gives true and 8 gives
        // false.
        boolean inScope = hour >= 22 || hour < 8;
        if (inScope) {
            KengSDK.getInstance().showHealthTipsTimeSlot();
        }
        return inScope;
    }
}
