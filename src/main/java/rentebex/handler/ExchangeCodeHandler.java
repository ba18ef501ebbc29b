/*
 * Asks for a redeem code in an edit dialog and sends it to the server's exchange endpoint. A 200
 * response body goes to the caller's listener, and any other response is shown as a toast.
 */
package rentebex.handler;

import android.net.Uri;

import java.net.HttpURLConnection;

import rentebex.activitys.AlertDialog;
import rentebex.listeners.DialogListener;
import rentebex.listeners.ExchangeListener;
import rentebex.listeners.PayApiListener;
import rentebex.utils.Utils;

public class ExchangeCodeHandler {
    private static ExchangeCodeHandler mExchangeCodeHandler;

    /**
     * Created on the first call and shared after that.
     */
    public static ExchangeCodeHandler getInstance() {
        if (mExchangeCodeHandler == null) {
            mExchangeCodeHandler = new ExchangeCodeHandler();
        }
        return mExchangeCodeHandler;
    }

    public void showExchangeCode(final ExchangeListener listener) {
        DialogHandler.getInstance().showEditDialog("兑换码", "请输入兑换码", "兑换", "取消", new DialogListener() {
            @Override
            public void onSure(AlertDialog alertDialog) {
                String code = alertDialog.getEditMsg();
                // getEditMsg trims, so input made only of spaces counts as empty.
                if (code.isEmpty()) {
                    Utils.showLongToast("请输入兑换码");
                    return;
                }
                // Uri.encode keeps characters such as & or spaces in the code from breaking the
                // query.
                String url = Utils.getMetaDataKey("KENG_SERVER_URL") + "/exchange?code=" + Uri.encode(code);
                Utils.httpGet(url, new PayApiListener() {
                    @Override
                    public void onError(int status, String msg) {
                        Utils.showLongToast("兑换失败，请检查网络");
                    }

                    @Override
                    public void onCallBack(int status, String data) {
                        // The listener gets the raw body only on HTTP 200. Any other status shows
                        // the body text as a toast.
                        if (status == HttpURLConnection.HTTP_OK) {
                            listener.onExchange(data);
                        } else {
                            Utils.showLongToast(data);
                        }
                    }
                });
            }

            @Override
            public void onChannel() {
            }
        });
    }
}
