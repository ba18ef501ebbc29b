/*
 * Tests of the SDK's own screens and device hooks: the text input screen, the start video, the
 * debug overlay on a marked device, cutout and lifecycle forwarding to plugins, and the exit
 * dialog. Each opens a screen through the SDK, then inspects the activity or dialog that
 * Robolectric created.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import rentebex.activitys.DebugAlertDialog;
import rentebex.activitys.EditActivity;
import rentebex.activitys.VideoStartActivity;
import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;
import rentebex.listeners.CommonCloseListener;
import rentebex.listeners.EditTextListener;
import rentebex.utils.ZLog;

public class ScreensTest extends KengTestCase {
    /**
     * Records listener calls in the order they arrive.
     */
    private final ArrayList<String> heard = new ArrayList<String>();

    @Test
    public void inputScreen() {
        start();
        KengSDK.getInstance().showInput("昵称", 4, new CommonCloseListener() {
            public void onClose() {
                heard.add("close");
            }
        }, new EditTextListener() {
            public void onEditText(String text) {
                heard.add(text);
            }
        });
        EditActivity input = launched(EditActivity.class);
        EditText edit = input.findViewById(R.id.edit_input);
        assertEquals("昵称", edit.getHint().toString());
        // Six characters against the limit of 4 passed to showInput; the listener is expected to
        // get "abcd".
        edit.setText("abcdef");
        input.findViewById(R.id.btn_ok).performClick();
        assertTrue(input.isFinishing());
        // This activity is built without the launch intent, yet its close button still reaches the
        // listener registered by showInput.
        Robolectric.buildActivity(EditActivity.class).setup().get().findViewById(R.id.btn_close).performClick();
        assertEquals(Arrays.asList("abcd", "close"), heard);
    }

    @Test
    public void startVideoPlaysAndFinishes() {
        start();
        KengSDK.getInstance().showVideoStart();
        VideoStartActivity video = launched(VideoStartActivity.class);
        VideoView view = (VideoView) content(video);
        // The video URI ends with the raw resource id of keng_start.
        assertTrue(shadowOf(view).getVideoURIString().endsWith("/" + R.raw.keng_start));
        // Robolectric does not play video, so completion is fired by hand.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
    }

    @Test
    public void testDeviceOverlay() throws Exception {
        // The SDK checks for this marker file on external storage at initAppliction. It must exist
        // before that call and is removed after start so later tests do not see it.
        File flag = new File(Environment.getExternalStorageDirectory(), "android.rentebex.debug.test");
        flag.createNewFile();
        KengSDK.initAppliction();
        start();
        flag.delete();
        // On a marked device, floatview2 starts hidden and floatview1 opens the debug dialog.
        assertEquals(View.GONE, KengSDK.floatview2.getVisibility());
        KengSDK.floatview1.performClick();
        assertEquals("调试", text(dialog(), R.id.txt_title));
        boolean testPay = KengSDK.getInstance().isTestPay();
        // The positive button is expected to flip test-pay mode.
        click(dialog(), R.id.btn_pos);
        assertEquals(!testPay, KengSDK.getInstance().isTestPay());
        DebugAlertDialog.show();
        click(dialog(), R.id.btn_neg);
        assertEquals("日志", text(dialog(), R.id.txt_title));
        // The log dialog lists at least one line, since startup has already logged.
        assertTrue(((ListView) dialog().findViewById(R.id.list_msg)).getAdapter().getCount() > 0);
    }

    @Test
    public void notchAndLifecycleReachPlugins() {
        start();
        assertFalse(KengSDK.getInstance().isNotch());
        // Short-edges cutout mode is expected even though isNotch is false.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                game.getWindow().getAttributes().layoutInDisplayCutoutMode);
        // Only log lines added after this point are searched.
        int before = ZLog.getLogs().size();
        KengSDK sdk = KengSDK.getInstance();
        sdk.onStart();
        sdk.onRestart();
        sdk.onResume();
        sdk.onPause();
        sdk.onStop();
        sdk.onDestroy();
        sdk.onNewIntent(new Intent());
        sdk.onActivityResult(1, 0, null);
        sdk.onRequestPermissionsResult(1, new String[0], new int[0]);
        // StubPlugin logs "StubPlugin." plus the callback name, so each name must appear in the
        // joined new lines.
        String logs = ZLog.getLogs().subList(before, ZLog.getLogs().size()).toString();
        for (String callback : new String[]{"onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onNewIntent", "onActivityResult", "onRequestPermissionsResult"}) {
            assertTrue(callback, logs.contains("StubPlugin." + callback));
        }
    }

    @Test
    public void exitClosesTheGame() {
        start();
        KengSDK.getInstance().exit();
        assertEquals("退出游戏", text(dialog(), R.id.txt_title));
        click(dialog(), R.id.btn_pos);
        assertTrue(game.isFinishing());
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
