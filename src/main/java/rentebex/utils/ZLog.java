/*
 * Sends every message to logcat under one tag and appends it to an in-memory list that getLogs
 * hands out.
 */
package rentebex.utils;

import android.util.Log;

import java.util.ArrayList;

/**
 * Logs to android.util.Log and keeps each line for the debug overlay.
 */
public class ZLog {
    private static final String TAG = "KengSDK";
    private static final ArrayList<String> logs = new ArrayList<String>();

    public static void log(String msg) {
        Log.d(TAG, msg);
        keep(msg);
    }

    public static void warning(String msg) {
        Log.w(TAG, msg);
        keep(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
        keep(msg);
    }

    public static synchronized ArrayList<String> getLogs() {
        // A copy taken under the same lock as keep, so callers can iterate over it while other
        // threads go on logging.
        return new ArrayList<String>(logs);
    }

    private static synchronized void keep(String msg) {
        logs.add(msg);
    }
}
