/*
 * Callbacks that match an Activity's lifecycle, result and permission methods; PluginHandler
 * registers implementations with ActivityLifeCycleHandler so they receive them.
 */
package rentebex.interfaces;

import android.content.Intent;

public interface ActivityLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart();

    void onStop();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();
}
