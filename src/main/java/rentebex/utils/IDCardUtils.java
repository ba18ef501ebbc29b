/*
 * Checks a mainland ID number in stages. The pattern picks 18- or 15-digit handling, and an
 * 18-digit number must also pass its check digit. Both forms must then carry a real birth date
 * that is not in the future and a listed two-digit prefix.
 */
package rentebex.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Mainland ID card numbers: 18 digits with the ISO 7064 mod 11-2 check digit, or the old 15 digits.
 */
public class IDCardUtils {
    /**
     * Accepted values for the first two digits; any other prefix fails the final test.
     */
    private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53",
            "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean IDCardValidate(String idCard) throws ParseException {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a trailing lowercase x match the X check character.
        String id = idCard.toUpperCase();
        String birthday;
        if (id.matches("\\d{17}[\\dX]")) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            // Example from AuthTest: 11010519491231002X weights to 167, 167 % 11 is 2, and index 2
            // of CHECK_CODES is X, so it passes; the same number ending in 1 fails.
            if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
                return false;
            }
            birthday = id.substring(6, 14);
        } else if (id.matches("\\d{15}")) {
            // The old form has no check digit and a two-digit year, read as 19xx: 110105491231002
            // gives 19491231.
            birthday = "19" + id.substring(6, 12);
        } else {
            return false;
        }
        // 出生日期必须真实存在且不晚于今天
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing returns null for impossible dates, such as month 13, instead of
        // rolling them over into a later date.
        format.setLenient(false);
        Date birth = format.parse(birthday, new ParsePosition(0));
        return birth != null && !birth.after(new Date()) && PROVINCES.contains(id.substring(0, 2));
    }
}
