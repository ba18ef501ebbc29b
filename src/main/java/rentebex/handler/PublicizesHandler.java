/*
 * Routes the game's ad requests to ad networks through the PlansConfig read from kengadsdk.config.
 * That config maps each ad position to a PointConfig holding its plan and ad type. init must run
 * before any other method, because plans stays null until then. Interstitials pass through the
 * point's interval counter, and video requests report failure at once when they cannot be served.
 * Banners are shown only when available and are closed across every plan.
 */
package rentebex.handler;

import rentebex.config.PlansConfig;
import rentebex.config.PointConfig;
import rentebex.core.KengSDKEvents;
import rentebex.modules.ExtendAd;
import rentebex.utils.ZLog;

/**
 * 广告调用入口
 */
public class PublicizesHandler {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static PublicizesHandler mPublicizesHandler;
    public PlansConfig plans;

    public static PublicizesHandler getInstance() {
        if (mPublicizesHandler == null) {
            mPublicizesHandler = new PublicizesHandler();
        }
        return mPublicizesHandler;
    }

    public void init() {
        plans = new PlansConfig("kengadsdk.config");
    }

    // 广告位已配置且其广告可用时返回该广告位
    private PointConfig getAvailablePoint(String adPos) {
        PointConfig point = plans.getPointConfig(adPos);
        if (point == null) {
            ZLog.warning("广告位未配置：" + adPos);
            return null;
        }
        return point.plan.isAvailable(point.getType()) ? point : null;
    }

    public void showAd(String adPos) {
        PointConfig point = plans.getPointConfig(adPos);
        if (point == null) {
            ZLog.warning("广告位未配置：" + adPos);
        } else if (point.addCount() && point.plan.isAvailable(point.getType())) {
            point.plan.show(point.getType());
        }
    }

    public void showVideoAd(String adPos) {
        PointConfig point = getAvailablePoint(adPos);
        if (point == null) {
            // Only a request that cannot be served reports here; a served video's result comes
            // from the ad network.
            KengSDKEvents.onVideoAdResult(false);
        } else {
            point.plan.show(point.getType());
        }
    }

    public Boolean isAvailable(String adPos) {
        return getAvailablePoint(adPos) != null;
    }

    public void showBannerAd(String adPos) {
        PointConfig point = getAvailablePoint(adPos);
        if (point != null) {
            point.plan.show(point.getType());
        }
    }

    public void closeBannerAd() {
        for (ExtendAd ad : plans.getPlans()) {
            ad.closeBanner();
        }
    }
}
