/*
 * Two init hooks: one that takes no arguments and one that is given the Activity.
 */
package rentebex.interfaces;

import android.app.Activity;

/**
 * Implemented by the classes named under "init" in kengpaysdkv2.config.
 */
public interface ApplicationInit {
    void initAppliction();

    void initActivity(Activity activity);
}
