/*
 * From API 28 on, lets the activity's window draw into the cutout area on the short edges, then
 * records whether the window reports a display cutout.
 */
package rentebex.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * 刘海屏适配：API 28起让内容延伸到刘海区域，并记录窗口是否有刘海
 */
public class AndroidNotchHandler {
    private static boolean mIsNotch = false;

    public static void notch(Context context) {
        // Below API 28 the window is left as it is and isNotch stays false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        // The context must be an Activity, or the cast throws ClassCastException.
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(params);
        final View decorView = window.getDecorView();
        // Root window insets are available only after the view is attached, so the check is posted
        // to run later.
        decorView.post(new Runnable() {
            public void run() {
                WindowInsets insets = decorView.getRootWindowInsets();
                mIsNotch = insets != null && insets.getDisplayCutout() != null;
            }
        });
    }

    /**
     * Returns false until the posted check has run.
     */
    public static Boolean isNotch() {
        return mIsNotch;
    }
}
