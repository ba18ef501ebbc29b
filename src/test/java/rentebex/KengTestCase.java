/*
 * Shared base for the Robolectric tests. It provides a class-wide HTTP server fed from the
 * kengserver.json resource and start(), which launches the example game and advances its paused
 * main looper. It also has helpers that fetch started activities and dialogs, fill and click
 * dialog views, and read or write SharedObject keys. Calls that must shape startup, such as
 * metaData and store, go before start(). After each test the SDK's static timer and flag are
 * cleared.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import example.ExampleGame;
import rentebex.core.KengSDK;
import rentebex.utils.SharedObject;
import stubs.KengServer;

/**
 * Starts stubs' KengServer on the port of the manifest's KENG_SERVER_URL and the example game as a user's
 * device would, with the local time pinned to noon so that no test depends on the hour it runs at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KengTestCase {
    /**
     * Built once per class, so every test in a subclass shares one data object: edits made by a
     * test, and exchange codes that /exchange removes, stay in effect for the later tests of that
     * class.
     */
    protected static KengServer server;
    protected ExampleGame game;

    @BeforeClass
    public static void startServer() throws Exception {
        // A missing resource gives a null stream, and the Scanner constructor then throws
        // NullPointerException.
        InputStream in = KengTestCase.class.getResourceAsStream("/kengserver.json");
        // The "\\A" delimiter matches only at the start of input, so next() returns the whole file
        // as one string.
        server = new KengServer(8765, new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void stopTimer() {
        // Null when no test has started the timer yet.
        if (KengSDK.timer != null) {
            KengSDK.timer.cancel();
        }
        // The flag is static like the timer, so without this reset it would carry into the next
        // test in the same JVM.
        KengSDK.isShowHealthTipsing = false;
    }

    /** Sets the local time zone so that it is now the given hour there. */
    protected static void pinHour(int hour) {
        // Hours since the epoch modulo 24 give the current UTC hour, because the epoch begins at
        // UTC midnight.
        int utcHour = (int) (System.currentTimeMillis() / 3600000 % 24);
        // Keeps the offset in -12..11. For example, hour 12 at UTC hour 3 gives floorMod(21, 24) -
        // 12 = 9, and 3 + 9 = 12. At UTC hour 20 it gives floorMod(4, 24) - 12 = -8, and 20 - 8 =
        // 12.
        int offset = Math.floorMod(hour - utcHour + 12, 24) - 12;
        // %+03d always writes a sign and two digits, as in GMT+09:00 or GMT-08:00. Only the hour
        // is pinned; the minutes stay those of the real clock.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    /** Application meta-data, as a game's manifest would give it. */
    protected static void metaData(String key, String value) {
        // Writes into the package info that Robolectric serves for this app, so the SDK sees the
        // value only if it reads meta-data after this call.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    /** Launches the example game and lets initCore's delayed steps run. */
    protected ExampleGame start() {
        pinHour(12);
        // setup() drives the activity through create, start and resume. Steps the SDK posts with a
        // delay still wait on the paused looper.
        game = Robolectric.buildActivity(ExampleGame.class).setup().get();
        // Advances the looper clock by one second, running every task due within it; anything
        // delayed longer stays queued.
        idle(1000);
        return game;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for answers from other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 250 rounds of 20 ms, about five seconds. The sleep gives the server thread time to
        // answer, and idle(0) runs the main-looper tasks that are already due, such as callbacks
        // posted from other threads.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        // Checks the condition once more, so a result that arrives on the last round still passes.
        assertTrue("timed out", condition.call());
    }

    protected static void waitForOnline() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Online data counts as loaded once the "video" ad config, which comes from the
                // server's online data, is present.
                return KengSDK.getInstance().getAdParamsConfig("video") != null;
            }
        });
    }

    /** The activity that the game just started, launched as Android would. */
    protected <T extends Activity> T launched(Class<T> type) {
        // Each call removes one intent from the queue; if nothing was started it is null and
        // getComponent throws.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Robolectric does not start activities itself, so the activity is built from the recorded
        // intent and its extras reach it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view that an activity set as its content. */
    protected static View content(Activity activity) {
        // The first child of android.R.id.content is the view that was passed to setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    protected static Dialog dialog() {
        // Null when no dialog has been shown, which StartTest relies on.
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    protected static void store(String key, String value) {
        SharedObject.updateKey(key, value);
    }

    protected static String stored(String key) {
        return SharedObject.getString(key);
    }
}
