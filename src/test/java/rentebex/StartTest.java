/*
 * Startup tests: handler creation and default stored values, the real-name prompt when
 * anti-indulgence is on, and the day, month and tourist-mode resets that initCore makes from
 * stored dates. Values are stored before start() so the first initCore reads them.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;
import rentebex.handler.DialogHandler;
import rentebex.handler.PayHandler;
import rentebex.handler.PublicizesHandler;

public class StartTest extends KengTestCase {
    /**
     * Formats yyyy-MM-dd for now minus whole days. The long literal keeps the product from
     * overflowing int, which would happen from 25 days on (25 × 86400000 exceeds 2147483647).
     */
    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    @Test
    public void startCreatesHandlersAndInitialState() {
        start();
        assertNotNull(KengSDK.getInstance());
        assertNotNull(DialogHandler.getInstance());
        assertNotNull(PayHandler.getInstance().payCodes);
        assertNotNull(PublicizesHandler.getInstance().plans.getPointConfig("video"));
        assertEquals("default", stored("keng_touristmode"));
        assertEquals("0", stored("keng_authentication_buymoney"));
        // Without KENG_ANTIINDULGENCE meta-data, start shows no dialog.
        assertNull(dialog());
    }

    @Test
    public void antiIndulgenceAsksForRealName() {
        metaData("KENG_ANTIINDULGENCE", "open");
        start();
        assertTrue(dialog().isShowing());
        assertEquals("实名认证", text(dialog(), R.id.txt_title));
    }

    @Test
    public void newDayAndNewMonthReset() {
        // A stored day and month long past make start() reset play time and spending to "0". The
        // stored markers become getDayData and getMonthData.
        store("keng_daydata", "20000101");
        store("keng_authentication_time", "60");
        store("keng_monthdata", "200001");
        store("keng_authentication_buymoney", "300");
        start();
        assertEquals("0", stored("keng_authentication_time"));
        assertEquals(KengSDK.getInstance().getDayData(), stored("keng_daydata"));
        assertEquals("0", stored("keng_authentication_buymoney"));
        assertEquals(KengSDK.getInstance().getMonthData(), stored("keng_monthdata"));
    }

    @Test
    public void sameDayAndMonthKeepTheirCounts() {
        // Pinned before today's date is formatted, so it matches the date the SDK computes under
        // start(), which pins the same hour.
        pinHour(12);
        store("keng_daydata", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        store("keng_authentication_time", "60");
        store("keng_monthdata", new SimpleDateFormat("yyyyMM").format(new Date()));
        store("keng_authentication_buymoney", "300");
        start();
        assertEquals("60", stored("keng_authentication_time"));
        assertEquals("300", stored("keng_authentication_buymoney"));
    }

    @Test
    public void touristModeResetsAfterFifteenDays() {
        pinHour(12);
        store("keng_touristmode", "end");
        // 15 days ago still keeps tourist mode "end".
        store("keng_touristmode_day", daysAgo(15));
        start();
        assertEquals("end", stored("keng_touristmode"));

        store("keng_touristmode_day", daysAgo(16));
        // Re-runs the check on the running SDK. At 16 days the mode, its day and its time go back
        // to their defaults.
        KengSDK.getInstance().initCore();
        assertEquals("default", stored("keng_touristmode"));
        assertEquals("default", stored("keng_touristmode_day"));
        assertEquals("0", stored("keng_touristmode_time"));
    }
}
