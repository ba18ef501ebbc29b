/*
 * Base class for a pay channel. Subclasses must start a payment by pay code and look orders up.
 * Login and cross-promotion are optional overrides whose defaults report that the channel does not
 * handle them.
 */
package rentebex.modules;

import rentebex.listeners.PayApiListener;

/**
 * A pay channel, named in kengpaysdkv2.config.
 */
public abstract class ExtendPay {
    public abstract void pay(int payCode);

    // 查询订单，回调OrderState中的状态
    public abstract void queryOrder(String orderId, PayApiListener listener);

    // null：该渠道没有登录
    public Boolean onLogin() {
        return null;
    }

    // false：该渠道不处理换量
    public boolean onOpenMoreGame() {
        return false;
    }
}
