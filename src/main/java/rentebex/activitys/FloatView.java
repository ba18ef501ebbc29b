/*
 * Button labelled "调试" that places itself over the activity's content at pixel margins x and y,
 * and opens the debug dialog when tapped.
 */
package rentebex.activitys;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * 测试设备上的悬浮按钮，点击打开调试窗口
 */
public class FloatView extends Button {
    public FloatView(Activity activity, int x, int y) {
        super(activity);
        setText("调试");
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugAlertDialog.show();
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = x;
        params.topMargin = y;
        // addContentView adds the button on top of the existing content, so the margins count from
        // the top-left of the content area.
        activity.addContentView(this, params);
    }
}
