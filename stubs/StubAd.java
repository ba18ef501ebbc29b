// Stand-in for an ad network (not rebuilt here): available once init() ran; a video plays to its end at
// once. Named as the plan in kengadsdk.config.
package stubs;

import rentebex.core.KengSDKEvents;
import rentebex.modules.ExtendAd;
import rentebex.utils.ZLog;

public class StubAd extends ExtendAd {
    private boolean ready = false;
    public int shown = 0;
    public boolean bannerShowing = false;

    @Override
    public void init() {
        ready = true;
    }

    @Override
    public boolean isAvailable(String type) {
        return ready;
    }

    @Override
    public void show(String type) {
        ZLog.log("StubAd.show " + type);
        shown++;
        if (type.equals("banner")) {
            bannerShowing = true;
        } else if (type.equals("video")) {
            KengSDKEvents.onVideoAdResult(true);
        }
    }

    @Override
    public void closeBanner() {
        bannerShowing = false;
    }
}
