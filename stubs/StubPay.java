// Stand-in for a billing and sign-in channel (not rebuilt here): it opens an order and answers unpaid,
// and signed out, unless a test's own call sets paid or signedIn. Named in kengpaysdkv2.config.
package stubs;

import android.app.Activity;

import java.util.HashSet;

import rentebex.core.KengSDKEvents;
import rentebex.core.OrderState;
import rentebex.handler.PayOrderIDHandler;
import rentebex.interfaces.ApplicationInit;
import rentebex.listeners.PayApiListener;
import rentebex.modules.ExtendPay;
import rentebex.utils.ZLog;

public class StubPay extends ExtendPay implements ApplicationInit {
    public static boolean paid = false;
    public static boolean signedIn = false;
    public static Activity activity;
    private static final HashSet<String> paidOrders = new HashSet<String>();
    private static int orderCount = 0;

    @Override
    public void initAppliction() {
        ZLog.log("StubPay.initAppliction");
    }

    @Override
    public void initActivity(Activity activity) {
        StubPay.activity = activity;
    }

    @Override
    public void pay(int payCode) {
        String orderId = "stub-order-" + (++orderCount);
        PayOrderIDHandler.addOrderID(payCode, orderId);
        if (paid) {
            paidOrders.add(orderId);
        }
        KengSDKEvents._payListener.onPostPay(paid, payCode);
    }

    @Override
    public void queryOrder(String orderId, PayApiListener listener) {
        listener.onCallBack(paidOrders.contains(orderId) ? OrderState.DELIVER : OrderState.NOT_EXIST, orderId);
    }

    @Override
    public Boolean onLogin() {
        return signedIn;
    }
}
