/*
 * Application entry point: gives Utils the application, then starts the SDK's application-level
 * setup.
 */
package rentebex.core;

import android.app.Application;

import rentebex.utils.Utils;

/**
 * The game's application class is this one, or extends it.
 */
public class KengApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        KengSDK.initAppliction();
    }
}
