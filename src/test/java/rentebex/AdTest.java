/*
 * Drives PublicizesHandler through KengSDK using stub ad networks. It covers the interstitial
 * interval counter, video results reaching the game's listener, and ad modules becoming available
 * only after a delay inside initCore.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import example.ExampleGame;
import rentebex.core.KengSDK;
import rentebex.core.KengSDKEvents;
import rentebex.handler.PublicizesHandler;
import rentebex.listeners.VideoAdListener;
import stubs.StubAd;

public class AdTest extends KengTestCase {
    /**
     * Reaches the StubAd behind an ad position so tests can read its counters.
     */
    private static StubAd ad(String pos) {
        return (StubAd) PublicizesHandler.getInstance().plans.getPointConfig(pos).plan;
    }

    @Test
    public void interstitialShowsAtItsInterval() {
        start();
        KengSDK sdk = KengSDK.getInstance();
        // The first call only advances the interval count; the second call shows, giving shown 1.
        sdk.showAd("insert");
        assertEquals(0, ad("insert").shown);
        sdk.showAd("insert");
        assertEquals(1, ad("insert").shown);
        sdk.showAd("insert");
        // Clearing restarts the count, so the next call shows nothing and the call after it makes
        // shown 2.
        sdk.clearAdIntervalCount("insert");
        sdk.showAd("insert");
        assertEquals(1, ad("insert").shown);
        sdk.showAd("insert");
        assertEquals(2, ad("insert").shown);
        // An unconfigured position only logs a warning and must not throw.
        sdk.showAd("missing");
    }

    @Test
    public void videoAdResultReachesGame() {
        start();
        final ArrayList<String> results = new ArrayList<String>();
        KengSDKEvents._videoListenerPost = new VideoAdListener() {
            public void onVideoAdResult(Boolean isSuccess, String adPos) {
                results.add(adPos + ":" + isSuccess);
            }
        };
        KengSDK.getInstance().showVideoAd("video");
        KengSDK.getInstance().showVideoAd("missing");
        // The available stub reports success for the video, while the unconfigured position fails
        // at once under its own position name.
        assertEquals(Arrays.asList("video:true", "missing:false"), results);
    }

    @Test
    public void adModulesStartHalfASecondIntoInitCore() {
        // setup takes the activity through create, start and resume, so initCore runs here.
        Robolectric.buildActivity(ExampleGame.class).setup();
        KengSDK sdk = KengSDK.getInstance();
        assertFalse(sdk.isAvailable("banner"));
        assertFalse(sdk.isOpen("banner"));
        // The banner is neither available nor open until 500 ms of idle time has passed, and both
        // hold afterwards.
        idle(500);
        assertTrue(sdk.isAvailable("banner"));
        assertTrue(sdk.isOpen("banner"));
        sdk.showBannerAd("banner");
        assertTrue(ad("banner").bannerShowing);
        sdk.closeBanner();
        assertFalse(ad("banner").bannerShowing);
    }
}
