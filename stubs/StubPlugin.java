// Stand-in for a plugin named in kengplugin.config: it logs each lifecycle callback it is handed.
package stubs;

import android.content.Intent;

import rentebex.interfaces.ActivityLifeCycle;
import rentebex.utils.ZLog;

public class StubPlugin implements ActivityLifeCycle {
    public void onResume() { ZLog.log("StubPlugin.onResume"); }

    public void onPause() { ZLog.log("StubPlugin.onPause"); }

    public void onDestroy() { ZLog.log("StubPlugin.onDestroy"); }

    public void onNewIntent(Intent intent) { ZLog.log("StubPlugin.onNewIntent"); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { ZLog.log("StubPlugin.onActivityResult"); }

    public void onStart() { ZLog.log("StubPlugin.onStart"); }

    public void onStop() { ZLog.log("StubPlugin.onStop"); }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ZLog.log("StubPlugin.onRequestPermissionsResult");
    }

    public void onRestart() { ZLog.log("StubPlugin.onRestart"); }
}
