/*
 * Opens the game's comment page in a full-screen WebView. The page address comes from the online
 * parameter COMMENT_URL, and the intent's token, levelKey and group extras are added to it as
 * query parameters. If the parameter is missing, the activity shows a toast and closes.
 */
package rentebex.activitys;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;
import rentebex.utils.Utils;

/**
 * 游戏评价：在线参数COMMENT_URL的网页，附带token、levelKey、group参数
 */
public class CommentViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = KengSDK.getInstance().getOnlineData("COMMENT_URL", null);
        // The default is null, so a missing parameter leads here. The activity finishes before any
        // view is set, and finish() still plays the exit animation.
        if (url == null) {
            Utils.showLongToast("评价暂未开放");
            finish();
            return;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Only extras that are present are added, and appendQueryParameter encodes them. For
        // example, token "a b" becomes token=a%20b.
        for (String key : new String[]{"token", "levelKey", "group"}) {
            String value = getIntent().getStringExtra(key);
            if (value != null) {
                builder.appendQueryParameter(key, value);
            }
        }
        WebView webView = new WebView(this);
        // Setting a WebViewClient keeps pages the user follows inside this WebView instead of
        // passing them to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(builder.build().toString());
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.comment_exit);
    }
}
