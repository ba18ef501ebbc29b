/*
 * Shows what a game activity must do to use the SDK. In onCreate it initializes the SDK with
 * itself and installs a pay listener. Every lifecycle and result override calls super first and
 * then passes the same arguments to the matching KengSDK method. Tests drive this activity and
 * read payResults to see which pay results reached the game.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import rentebex.core.KengSDK;
import rentebex.core.KengSDKEvents;
import rentebex.listeners.PayListener;

/**
 * A game's activity, as the README tells a game to join the SDK.
 */
public class ExampleGame extends Activity {
    /**
     * Each entry is payCode:isSuccess, e.g. "1:true".
     */
    public final ArrayList<String> payResults = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init with this activity runs before every KengSDK.getInstance() call in the lifecycle
        // methods below.
        KengSDK.init(this).initCore();
        KengSDKEvents._payListenerPost = new PayListener() {
            @Override
            public void onPostPay(Boolean isSuccess, int id) {
                payResults.add(id + ":" + isSuccess);
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        KengSDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        KengSDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        KengSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        KengSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        KengSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KengSDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KengSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KengSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        KengSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
