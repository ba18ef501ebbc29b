/*
 * Calls init on every ad plan; PublicizesHandler.init must have run first, or plans is still null.
 */
package rentebex.nativesdk;

import rentebex.handler.PublicizesHandler;
import rentebex.modules.ExtendAd;

public class NativeADSDK {
    // 初始化所有广告模块
    public static void init() {
        for (ExtendAd ad : PublicizesHandler.getInstance().plans.getPlans()) {
            ad.init();
        }
    }
}
