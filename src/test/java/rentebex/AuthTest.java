/*
 * Tests the anti-addiction and account flows on a started ExampleGame. These are real-name
 * verification and its stored results, tourist mode running out, the play-time and night limits
 * closing the game, the channel login dialog and generic dialogs. The file also tests the plain
 * rules for ID numbers, names, date spans and holidays. Helpers from KengTestCase type into dialog
 * views and click them, read and write stored values, and advance or poll the main looper.
 * storedIs turns a stored-value check into a condition for waitFor.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import rentebex.activitys.AlertDialog;
import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;
import rentebex.data.UserData;
import rentebex.handler.DialogHandler;
import rentebex.listeners.DialogListener;
import rentebex.utils.ChineseCalendarUtils;
import rentebex.utils.IDCardUtils;

public class AuthTest extends KengTestCase {
    /**
     * The birth date 20100101 sits at index 6 to 14, so the stored age is YEAR - 2010.
     */
    private static final String MINOR_ID = "110105201001011232";
    /**
     * Read from the real clock, so the expected ages follow the year the test runs in.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    private final ArrayList<String> heard = new ArrayList<String>();

    /**
     * Shared by the dialog tests; every callback appends to heard.
     */
    private final DialogListener listener = new DialogListener() {
        public void onSure(AlertDialog alertDialog) {
            heard.add("sure:" + alertDialog.getEditMsg());
        }

        public void onChannel() {
            heard.add("channel");
        }
    };

    private Dialog realNameDialog() {
        // The meta-data must be set before start so that the real-name dialog is the first one
        // shown.
        metaData("KENG_ANTIINDULGENCE", "open");
        start();
        assertEquals("实名认证", text(dialog(), R.id.txt_title));
        return dialog();
    }

    private static void fillAndSubmit(Dialog dialog, String first, String second) {
        type(dialog, R.id.edit_first, first);
        type(dialog, R.id.edit_second, second);
        click(dialog, R.id.btn_pos);
    }

    private static Callable<Boolean> storedIs(final String key, final String value) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return value.equals(stored(key));
            }
        };
    }

    @Test
    public void realNameRejectsBadIdOrName() {
        Dialog dialog = realNameDialog();
        // This ID differs from MINOR_ID only in its last digit, so the check digit fails; after
        // that, a valid ID with a Latin name fails the name rule.
        fillAndSubmit(dialog, "张三", "110105201001011231");
        assertEquals("身份证号码信息有误，请重新输入", ShadowToast.getTextOfLatestToast());
        fillAndSubmit(dialog, "Tom", MINOR_ID);
        assertEquals("姓名信息有误，请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameOfMinorStartsPlayTimeCount() throws Exception {
        // Starting the counter at 0 lets the wait below see it reach 5.
        store("keng_authentication_time", "0");
        Dialog dialog = realNameDialog();
        fillAndSubmit(dialog, "张三", MINOR_ID);
        // 2.5 seconds of idle time lets the delayed completion close the dialog.
        idle(2500);
        assertFalse(dialog.isShowing());
        assertEquals("true", stored("keng_authentication"));
        assertEquals(String.valueOf(YEAR - 2010), stored("keng_authenticationage"));
        // keng_daydata holds the day that the minor's count applies to, as getDayData gives it.
        assertEquals(KengSDK.getInstance().getDayData(), stored("keng_daydata"));
        waitFor(storedIs("keng_authentication_time", "5"));
    }

    @Test
    public void realNameOfAdultBornAfter2003IsNotLimited() {
        Dialog dialog = realNameDialog();
        // The birth digits give 20040101; the age is stored, but no keng_daydata record is made.
        fillAndSubmit(dialog, "张三", "110105200401011202");
        idle(2500);
        assertEquals(String.valueOf(YEAR - 2004), stored("keng_authenticationage"));
        assertEquals(null, stored("keng_daydata"));
    }

    @Test
    public void touristModeEndsInRealName() throws Exception {
        Dialog dialog = realNameDialog();
        // Declining real-name opens a tip dialog, and confirming that tip starts tourist mode and
        // records today's date.
        click(dialog, R.id.btn_neg);
        assertEquals("温馨提示", text(dialog(), R.id.txt_title));
        click(dialog(), R.id.btn_pos);
        assertEquals("start", stored("keng_touristmode"));
        assertEquals(KengSDK.getInstance().getDate(), stored("keng_touristmode_day"));
        waitFor(storedIs("keng_touristmode_time", "5"));

        // Cancelling the timer keeps the stored count at 55 while the duration check runs. That
        // value ends tourist mode and reopens real-name, now without its negative button.
        KengSDK.timer.cancel();
        store("keng_touristmode_time", "55");
        KengSDK.getInstance().touristModeCheckDuration();
        waitFor(storedIs("keng_touristmode", "end"));
        assertEquals("实名认证", text(dialog(), R.id.txt_title));
        assertEquals(View.GONE, dialog().findViewById(R.id.btn_neg).getVisibility());
    }

    @Test
    public void playTimeLimitClosesTheGame() throws Exception {
        start();
        // The limit is 180 on holidays and 90 otherwise, shown in the message as 3 and 1.5 hours.
        int limit = KengSDK.getInstance().isHoliday() ? 180 : 90;
        store("keng_authentication_time", String.valueOf(limit));
        KengSDK.getInstance().checkHealthTipsDuration();
        assertTrue(text(dialog(), R.id.txt_msg).contains((limit == 90 ? "1.5" : "3") + "小时"));
        click(dialog(), R.id.btn_pos);
        // Confirming the limit dialog finishes the game activity.
        assertTrue(game.isFinishing());

        final Dialog limitDialog = dialog();
        // Five below the limit, a different dialog, the health tip, appears, so the test polls
        // until a new showing dialog replaces the limit one.
        store("keng_authentication_time", String.valueOf(limit - 5));
        KengSDK.getInstance().checkHealthTipsDuration();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dialog() != limitDialog && dialog().isShowing();
            }
        });
        assertEquals("健康提示", text(dialog(), R.id.txt_title));
    }

    @Test
    public void nightTimeTip() {
        start();
        // pinHour fixes the hour the calendar reports, and 23 is inside the 22-to-8 window.
        pinHour(23);
        assertTrue(ChineseCalendarUtils.isCurrentInTimeScope());
        assertTrue(KengSDK.isShowHealthTipsing);
        assertTrue(text(dialog(), R.id.txt_msg).contains("22时"));
        click(dialog(), R.id.btn_pos);
        // Confirming the tip clears the flag and finishes the game; hour 8 is already outside the
        // window.
        assertFalse(KengSDK.isShowHealthTipsing);
        assertTrue(game.isFinishing());
        pinHour(8);
        assertFalse(ChineseCalendarUtils.isCurrentInTimeScope());
    }

    @Test
    public void testChannelLogin() {
        start();
        // The test channel with no current user makes showLoginView open the login dialog.
        metaData("KENG_CHANNEL", "test");
        UserData.userData = null;
        KengSDK.getInstance().showLoginView();
        Dialog dialog = dialog();
        assertEquals("登录界面", text(dialog, R.id.txt_title));
        // With only the account field filled, the account is rejected. A wrong password is
        // rejected next, and then the accepted password logs in, so after the delay openid equals
        // the account.
        type(dialog, R.id.edit_first, "ipeak11");
        click(dialog, R.id.btn_pos);
        assertEquals("输入的账号有误", ShadowToast.getTextOfLatestToast());
        fillAndSubmit(dialog, "ipeak1", "654321");
        assertEquals("输入的密码有误", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.edit_second, "123456");
        click(dialog, R.id.btn_pos);
        idle(2500);
        assertEquals("ipeak1", UserData.userData.openid);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void modalInputLimitsLength() {
        start();
        // A maximum length of 4 cuts the seven typed characters to abcd before onSure sees them.
        KengSDK.getInstance().showModelInputView("昵称", "请输入昵称", 4, listener);
        type(dialog(), R.id.edit_msg, "abcdefg");
        click(dialog(), R.id.btn_pos);
        assertEquals(Arrays.asList("sure:abcd"), heard);
    }

    @Test
    public void otherDialogsShowTextAndCallListeners() {
        start();
        DialogHandler dialogs = DialogHandler.getInstance();
        dialogs.showDialog("标题", "内容", "确定", "取消", listener);
        assertEquals("内容", text(dialog(), R.id.txt_msg));
        click(dialog(), R.id.btn_neg);
        dialogs.showScrollviewDialog("协议", "协议内容", "同意", "拒绝", listener);
        assertEquals("协议内容", text(dialog(), R.id.txt_scroll_msg));
        click(dialog(), R.id.btn_pos);
        // The negative button gives channel, and the scroll dialog's positive button gives sure:
        // with an empty edit message.
        assertEquals(Arrays.asList("channel", "sure:"), heard);

        dialogs.showDialog("列表", new ArrayList<String>(Arrays.asList("a", "b")));
        assertEquals(2, ((ListView) dialog().findViewById(R.id.list_msg)).getAdapter().getCount());
        dialogs.showLogList("日志", new ArrayList<String>(Arrays.asList("line")));
        // isShowLogList stays true while the log dialog is up and clears on its positive button.
        assertTrue(DialogHandler.isShowLogList);
        click(dialog(), R.id.btn_pos);
        assertFalse(DialogHandler.isShowLogList);
    }

    @Test
    public void idCardRules() throws Exception {
        // The first number passes its check digit (sum 167, remainder 2, X), and the 15-digit form
        // has no check digit. The next three numbers fail, the last one on its 99 prefix.
        assertTrue(IDCardUtils.IDCardValidate("11010519491231002X"));
        assertTrue(IDCardUtils.IDCardValidate("110105491231002"));
        assertFalse(IDCardUtils.IDCardValidate("110105194912310021"));
        assertFalse(IDCardUtils.IDCardValidate("110105202302301238"));
        assertFalse(IDCardUtils.IDCardValidate("990105491231002"));
    }

    @Test
    public void nameAndDateRules() {
        start();
        KengSDK sdk = KengSDK.getInstance();
        assertTrue(sdk.isLegalName("张三"));
        assertTrue(sdk.isLegalName("阿依古丽·买买提"));
        // A trailing middle dot is rejected, while one between two Chinese parts is allowed.
        assertFalse(sdk.isLegalName("张三·"));
        assertFalse(sdk.isLegalName("Tom"));
        // dateDiff counts days inclusively, so the same day gives 1 and two days apart gives 2; a
        // reversed or unparsable range gives 0.
        assertEquals(1, sdk.dateDiff("2026-03-01", "2026-03-01"));
        assertEquals(2, sdk.dateDiff("2026-03-01", "2026-03-03"));
        assertEquals(0, sdk.dateDiff("2026-03-03", "2026-03-01"));
        assertEquals(0, sdk.dateDiff("someday", "2026-03-01"));
    }

    @Test
    public void holidayRules() {
        ChineseCalendarUtils calendar = new ChineseCalendarUtils();
        // Real calendar days cover the lunar rules, the solar-term rule and a fixed solar date,
        // while an ordinary March day is not a holiday.
        assertTrue(calendar.isHoliday("2026-02-16"));
        assertTrue(calendar.isHoliday("2026-02-17"));
        assertTrue(calendar.isHoliday("2026-04-05"));
        assertTrue(calendar.isHoliday("2026-10-01"));
        assertFalse(calendar.isHoliday("2026-03-10"));
    }
}
