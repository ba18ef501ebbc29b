/*
 * Tests of what the server's online data drives: parameter lookups, the review flag, single-use
 * exchange codes, the update check, the announcement and the comment page. restartWith changes one
 * online value on the shared server, re-runs the SDK's application and activity init on the
 * running game, and waits for fresh data. It then puts the value back so later tests in the class
 * see the file's value.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import rentebex.activitys.CommentViewActivity;
import rentebex.activitys.NoticeAcyivity;
import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;
import rentebex.listeners.ExchangeListener;

public class OnlineTest extends KengTestCase {
    /**
     * Collects every reward that the exchange listener receives, across both exchange attempts.
     */
    private final ArrayList<String> rewards = new ArrayList<String>();

    /** Restarts the SDK as the application does, with one online value changed on the server. */
    private void restartWith(String key, Object value) throws Exception {
        // The /online endpoint serves data's "online" object; this is the "online" map nested
        // inside it, next to "system".
        JSONObject online = server.data.getJSONObject("online").getJSONObject("online");
        // opt gives null for an absent key. In org.json, put with a null value removes the key, so
        // passing null tests a missing value and restoring a null old value removes the key again.
        Object old = online.opt(key);
        online.put(key, value);
        try {
            // Runs the same two calls as the application and the activity, in that order.
            KengSDK.initAppliction();
            KengSDK.init(game);
            waitForOnline();
        } finally {
            // Restores the value even when the wait times out.
            online.put(key, old);
        }
    }

    @Test
    public void onlineParameters() throws Exception {
        start();
        waitForOnline();
        KengSDK sdk = KengSDK.getInstance();
        assertEquals("2", sdk.getOnlineData("VERSION_CODE", "0"));
        // An unknown key gives back the supplied default.
        assertEquals("0", sdk.getOnlineData("MISSING", "0"));
        assertTrue(sdk.isOpen("music"));
        // isOpen returns a Boolean that is null for a switch the server does not list, not false.
        assertNull(sdk.isOpen("missing"));
        assertFalse(sdk.isInReview());
        assertEquals("100", sdk.getAdParamsConfig("video").getValue("reward"));
        assertNull(sdk.getAdParamsConfig("missing"));
        // IN_REVIEW is "1" on the server only while the restart loads; setting it back to "0"
        // afterwards must not change the SDK's answer, since the SDK keeps what it loaded at init.
        server.data.getJSONObject("online").getJSONObject("system").put("IN_REVIEW", "1");
        restartWith("ANNOUNCEMENT", "");
        server.data.getJSONObject("online").getJSONObject("system").put("IN_REVIEW", "0");
        assertTrue(KengSDK.getInstance().isInReview());
    }

    @Test
    public void exchangeCodeOnlyOnce() throws Exception {
        start();
        ExchangeListener listener = new ExchangeListener() {
            public void onExchange(String reward) {
                rewards.add(reward);
            }
        };
        KengSDK.getInstance().showExchangeCode(listener);
        // Confirming with an empty field is expected to give a toast and no reward.
        click(dialog(), R.id.btn_pos);
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        // The same code is tried twice. The first try returns the server's "gold:100". The server
        // then removes the code, so the second try gets a 404 whose body is shown as a toast.
        for (int i = 0; i < 2; i++) {
            // The reward count before this attempt; waitFor stops on a new toast or one more
            // reward.
            final int heard = rewards.size();
            // Cleared so that a toast from an earlier step cannot end the wait.
            ShadowToast.reset();
            KengSDK.getInstance().showExchangeCode(listener);
            type(dialog(), R.id.edit_msg, "KENG2026");
            click(dialog(), R.id.btn_pos);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowToast.getTextOfLatestToast() != null || rewards.size() > heard;
                }
            });
        }
        assertEquals(Arrays.asList("gold:100"), rewards);
        assertEquals("兑换码无效或已使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckOpensInstalledStore() throws Exception {
        start();
        waitForOnline();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.xiaomi.market";
        // With a package of that name installed, the test expects the store intent to be aimed at
        // it.
        shadowOf(game.getPackageManager()).installPackage(store);
        // The server's VERSION_CODE is 2 here, and the check is expected to offer an update.
        KengSDK.getInstance().cheakUpdate();
        assertEquals("发现新版本", text(dialog(), R.id.txt_title));
        click(dialog(), R.id.btn_pos);
        Intent intent = shadowOf(game).getNextStartedActivity();
        // The market link is built from the app's package name.
        assertEquals("market://details?id=rentebex.baseframe.kengsdk", intent.getDataString());
        assertEquals("com.xiaomi.market", intent.getPackage());

        // At VERSION_CODE 1 the check reports that no update exists.
        restartWith("VERSION_CODE", "1");
        KengSDK.getInstance().cheakUpdate();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void announcement() throws Exception {
        start();
        waitForOnline();
        KengSDK.getInstance().openAnnouncement();
        NoticeAcyivity notice = launched(NoticeAcyivity.class);
        // The first child of the notice's root view holds the announcement text.
        TextView text = (TextView) ((ViewGroup) content(notice)).getChildAt(0);
        assertEquals("春节活动开启", text.getText().toString());

        // With the key removed, the notice shows its fallback text.
        restartWith("ANNOUNCEMENT", null);
        KengSDK.getInstance().openAnnouncement();
        notice = launched(NoticeAcyivity.class);
        assertEquals("暂无公告", ((TextView) ((ViewGroup) content(notice)).getChildAt(0)).getText().toString());
    }

    @Test
    public void commentView() throws Exception {
        start();
        waitForOnline();
        KengSDK.getInstance().openCommentView("level 1", "a&b", "t1");
        CommentViewActivity comment = launched(CommentViewActivity.class);
        // The query keeps the order token, levelKey, group. Values are percent-encoded: the space
        // becomes %20 and & becomes %26.
        assertEquals("http://127.0.0.1:8765/comment?token=t1&levelKey=level%201&group=a%26b",
                shadowOf((WebView) content(comment)).getLastLoadedUrl());
        // Finishing is expected to set comment_exit as the exit transition.
        comment.finish();
        assertEquals(R.anim.comment_exit, shadowOf(comment).getPendingTransitionExitAnimationResourceId());

        // Without COMMENT_URL, the two-argument overload still launches the activity, which
        // finishes at once and shows a toast.
        restartWith("COMMENT_URL", null);
        KengSDK.getInstance().openCommentView("level 1", "a&b");
        assertTrue(launched(CommentViewActivity.class).isFinishing());
        assertEquals("评价暂未开放", ShadowToast.getTextOfLatestToast());
    }
}
