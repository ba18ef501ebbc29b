/*
 * Base class for an ad network: NativeADSDK calls init on each one, and PublicizesHandler checks
 * isAvailable with the point's type before calling show.
 */
package rentebex.modules;

/**
 * An ad network, named as a plan in kengadsdk.config.
 */
public abstract class ExtendAd {
    public abstract void init();

    public abstract boolean isAvailable(String type);

    public abstract void show(String type);

    public abstract void closeBanner();
}
