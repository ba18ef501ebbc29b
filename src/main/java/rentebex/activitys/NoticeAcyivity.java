/*
 * Shows the announcement from the online parameters as scrollable text, with a fallback message
 * when there is none.
 */
package rentebex.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import rentebex.core.KengSDK;

/**
 * 公告
 */
public class NoticeAcyivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String announcement = KengSDK.getInstance().getAnnouncemen().getAnnouncement();
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        // getAnnouncement returns null when the parameter is missing, which shows "暂无公告".
        text.setText(announcement == null ? "暂无公告" : announcement);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(text);
        setContentView(scrollView);
    }
}
