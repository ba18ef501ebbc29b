/*
 * Routes pay and video-ad results. Pay modules report to _payListener, which init() sets. It asks
 * the server about the order through PayOrderIDHandler.verifyPayID, and only the server's answer
 * decides what _payListenerPost, the game's listener, receives. Video results go straight to
 * _videoListenerPost with the ad position from KengSDK.
 */
package rentebex.core;

import rentebex.handler.PayOrderIDHandler;
import rentebex.listeners.PayApiListener;
import rentebex.listeners.PayListener;
import rentebex.listeners.VideoAdListener;
import rentebex.utils.SharedObject;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * The SDK's own pay listener, which pay modules call, and the game's listeners.
 */
public class KengSDKEvents {
    /**
     * Null until init() runs.
     */
    public static PayListener _payListener;
    public static PayListener _payListenerPost;
    public static VideoAdListener _videoListenerPost;

    public static void init() {
        _payListener = new PostPayListener();
    }

    // 广告模块回调视频广告结果
    public static void onVideoAdResult(Boolean isSuccess) {
        if (_videoListenerPost != null) {
            _videoListenerPost.onVideoAdResult(isSuccess, KengSDK.VideoAdPos);
        }
    }

    private static class PostPayListener implements PayListener {
        @Override
        public void onPostPay(Boolean isSuccess, int id) {
            ZLog.log("onPostPay isSuccess=" + isSuccess + " id=" + id);
            PayOrderIDHandler.verifyPayID(id, new VerifyPayListener(isSuccess, id));
        }
    }

    private static class VerifyPayListener implements PayApiListener {
        final private Boolean isSuccess;
        private final int id;

        VerifyPayListener(final Boolean isSuccess, final int id) {
            this.isSuccess = isSuccess;
            this.id = id;
        }

        @Override
        public void onError(final int status, final String msg) {
            ZLog.log("verifyPayID.onError code=" + status + " msg=" + msg + " isSuccess=" + isSuccess);
            if (KengSDKEvents._payListenerPost != null) {
                KengSDKEvents._payListenerPost.onPostPay(false, id);
            }
        }

        @Override
        public void onCallBack(final int status, final String data) {
            ZLog.log("verifyPayID.onCallBack code=" + status + " msg=" + data + " isSuccess=" + isSuccess);
            // NO_LOCALITY passes the module's own result through. DELIVER reports true and records
            // the order as delivered. Any other status reports false, and NOT_EXIST also marks the
            // order as an error.
            if (status == OrderState.NO_LOCALITY) {
                if (KengSDKEvents._payListenerPost != null) {
                    KengSDKEvents._payListenerPost.onPostPay(isSuccess, id);
                }
            } else if (status == OrderState.DELIVER) {
                if (KengSDKEvents._payListenerPost != null) {
                    KengSDKEvents._payListenerPost.onPostPay(true, id);
                }
                PayOrderIDHandler.deliveryOrderID(PayOrderIDHandler.getOrderIDDataAt(id).orderId);
            } else {
                if(status == OrderState.NOT_EXIST) {
                    PayOrderIDHandler.errorOrderID(PayOrderIDHandler.getOrderIDDataAt(id).orderId);
                }
                if (KengSDKEvents._payListenerPost != null) {
                    KengSDKEvents._payListenerPost.onPostPay(false, id);
                }
            }
            // Runs after every answer whose local result was a success, whatever the status was.
            // It adds the product price for this id to the stored total.
            if(isSuccess) {
                if((KengSDK.isShowAuthentication != null && KengSDK.isShowAuthentication.equals("open")) || (Utils.getChannel() != null && Utils.getChannel().equals("test"))) {
                    // 累计已支付金额
                    int buymoneyint = Integer.parseInt(SharedObject.getString("keng_authentication_buymoney"));
                    SharedObject.updateKey("keng_authentication_buymoney",String.valueOf(buymoneyint+KengSDK.getInstance().getProductPrice(id)));
                }
            }
        }
    }
}
