/*
 * Keeps all SDK values as strings in the private SharedPreferences file kengsdk, reached through
 * the Context set by Utils.init.
 */
package rentebex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored values, in one SharedPreferences file.
 */
public class SharedObject {
    private static SharedPreferences getPreferences() {
        return Utils.getContext().getSharedPreferences("kengsdk", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // Null when the key has never been stored.
        return getPreferences().getString(key, null);
    }

    public static void updateKey(String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getString already sees the value.
        getPreferences().edit().putString(key, value).apply();
    }
}
