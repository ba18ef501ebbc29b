/*
 * Payment tests with StubPay as the billing channel. Each result reaches game.payResults as
 * "code:paid". Orders wait in PayOrderIDHandler until they are settled. Anti-indulgence limits on
 * age and monthly spending block a purchase before it reaches the channel. StubPay's flags are
 * static, so they are reset after each test.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import rentebex.activitys.PayOrderIDExchangeActivity;
import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;
import rentebex.core.KengSDKEvents;
import rentebex.factorys.PayFactory;
import rentebex.handler.PayHandler;
import rentebex.handler.PayOrderIDHandler;
import stubs.StubPay;

public class PayTest extends KengTestCase {
    @After
    public void unpaid() {
        // Static flags would otherwise keep a paid or signed-in state in the next test.
        StubPay.paid = false;
        StubPay.signedIn = false;
    }

    /**
     * Turns anti-indulgence on and seeds a real-name record of the given age before start(), so
     * startup reads an authenticated user.
     */
    private void startAdult(String age) {
        metaData("KENG_ANTIINDULGENCE", "open");
        store("keng_authentication", "true");
        store("keng_authenticationage", age);
        start();
    }

    @Test
    public void unpaidPaymentReachesGameAndDropsOrder() {
        start();
        // StubPay answers unpaid, so the game hears false and the order that StubPay added is
        // dropped.
        KengSDK.getInstance().pay(1);
        assertEquals(Arrays.asList("1:false"), game.payResults);
        assertFalse(PayOrderIDHandler.hasWaiting());
    }

    @Test
    public void paidPaymentIsDeliveredAndCounted() {
        startAdult("30");
        StubPay.paid = true;
        KengSDK.getInstance().pay(2);
        assertEquals(Arrays.asList("2:true"), game.payResults);
        assertFalse(PayOrderIDHandler.hasWaiting());
        // Product 2 costs 30, and this month's spending starts at 0, giving "30".
        assertEquals("30", stored("keng_authentication_buymoney"));
    }

    @Test
    public void noPayModuleOrTouristMode() {
        start();
        // Stored after start(), so it affects only the pay call that follows.
        store("keng_touristmode", "start");
        KengSDK.getInstance().pay(1);
        // In tourist mode, pay is expected to open a dialog instead of paying; its negative button
        // leaves tourist mode.
        assertTrue(PayHandler.istouristmode);
        assertEquals("取消认证", text(dialog(), R.id.btn_neg));
        click(dialog(), R.id.btn_neg);
        assertFalse(PayHandler.istouristmode);

        // Calling PayFactory.init() again after start is expected to leave no usable pay module.
        // pay then shows the closed-channel message and reports nothing to the game.
        PayFactory.init();
        assertFalse(KengSDK.getInstance().isCanPay());
        KengSDK.getInstance().pay(1);
        assertEquals("该游戏的支付通道已关闭或不可用。", text(dialog(), R.id.txt_msg));
        assertEquals(Collections.emptyList(), game.payResults);
    }

    @Test
    public void ageBrackets() {
        startAdult("7");
        // Each row is age, month spending, and the toast expected, or null when the purchase goes
        // ahead. The rows probe the limits: age 7 is blocked even at 0; age 10 passes at 200 and
        // is blocked at 201; age 17 passes at 400 and is blocked at 401.
        String[][] cases = {
                {"7", "0", "未满8周岁用户无法进行道具购买"}, {"10", "201", "未满16周岁用户本月累计购买道具金额不得超过200元"},
                {"10", "200", null}, {"17", "401", "未满18周岁用户本月累计购买道具金额不得超过400元"},
                {"17", "400", null}, {"30", "5000", null}};
        for (String[] c : cases) {
            ShadowToast.reset();
            game.payResults.clear();
            store("keng_authenticationage", c[0]);
            store("keng_authentication_buymoney", c[1]);
            KengSDK.getInstance().pay(1);
            assertEquals(c[0], c[2], ShadowToast.getTextOfLatestToast());
            // An allowed purchase gives exactly one result, unpaid from StubPay; a blocked one
            // gives none. The age is the message, so a failure names its row.
            assertEquals(c[0], c[2] == null ? 1 : 0, game.payResults.size());
        }
    }

    @Test
    public void payResultBranches() {
        start();
        // With no waiting order, the result passes to the game as given: "3:true".
        KengSDKEvents._payListener.onPostPay(true, 3);
        // This order id was never paid through StubPay, whose queryOrder answers NOT_EXIST for it.
        // The game is expected to hear false although onPostPay said true.
        PayOrderIDHandler.addOrderID(3, "lost-order");
        KengSDKEvents._payListener.onPostPay(true, 3);
        StubPay.paid = true;
        // A paid StubPay order answers DELIVER, giving the last "3:true".
        KengSDK.getInstance().pay(3);
        assertEquals(Arrays.asList("3:true", "3:false", "3:true"), game.payResults);
        assertFalse(PayOrderIDHandler.hasWaiting());
    }

    @Test
    public void waitingOrderOpensOrderList() {
        start();
        KengSDK.getInstance().openPayOrderIDExchange();
        // With no waiting order, nothing is launched.
        assertNull(shadowOf(game).getNextStartedActivity());
        PayOrderIDHandler.addOrderID(1, "waiting-order");
        // With an order still waiting, pay is expected to open the order list.
        KengSDK.getInstance().pay(1);
        PayOrderIDExchangeActivity list = launched(PayOrderIDExchangeActivity.class);
        ListView listView = (ListView) content(list);
        assertEquals(1, listView.getAdapter().getCount());
        // Clicking the item settles the order as unpaid, because StubPay never paid that id. The
        // list then empties and finishes.
        shadowOf(listView).performItemClick(0);
        assertEquals(Arrays.asList("1:false"), game.payResults);
        assertFalse(PayOrderIDHandler.hasWaiting());
        assertTrue(list.isFinishing());
    }

    @Test
    public void priceLoginAndPayModuleInit() {
        start();
        // StubPay.initActivity received the game during start().
        assertSame(game, StubPay.activity);
        assertEquals(30, KengSDK.getInstance().getProductPrice(2));
        // An unknown pay code has price 0.
        assertEquals(0, KengSDK.getInstance().getProductPrice(99));
        assertTrue(KengSDK.getInstance().isCanPay());
        // login passes on StubPay.onLogin, which follows signedIn.
        assertFalse(KengSDK.getInstance().login());
        StubPay.signedIn = true;
        assertTrue(KengSDK.getInstance().login());
    }
}
