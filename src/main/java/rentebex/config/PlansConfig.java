/*
 * Reads the ad configuration asset into one PointConfig per ad position. Each position is tied to
 * an ad module created by reflection from its "plan" class name. The first missing field, unknown
 * class or failed cast stops the loop, and only the positions read before it are kept.
 */
package rentebex.config;

import org.json.JSONObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import rentebex.modules.ExtendAd;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 广告配置表：{"points":{"广告位":{"type":"insert|video|banner","plan":广告类名,"interval":n}}}
 */
public class PlansConfig {
    private final HashMap<String, PointConfig> points = new HashMap<String, PointConfig>();
    /**
     * Keyed by class name, so positions that name the same class share one module instance.
     */
    private final HashMap<String, ExtendAd> plans = new HashMap<String, ExtendAd>();

    public PlansConfig(String file) {
        String text = Utils.readAsset(file);
        try {
            // A missing asset is parsed as "{}", which leaves no positions.
            JSONObject config = new JSONObject(text == null ? "{}" : text).optJSONObject("points");
            Iterator<String> keys = config == null ? null : config.keys();
            while (keys != null && keys.hasNext()) {
                String pos = keys.next();
                // getJSONObject and getString throw when the value is missing. The catch below
                // then ends the whole loop, not just this position.
                JSONObject point = config.getJSONObject(pos);
                String plan = point.getString("plan");
                if (!plans.containsKey(plan)) {
                    plans.put(plan, (ExtendAd) Class.forName(plan).getDeclaredConstructor().newInstance());
                }
                // An absent interval defaults to 1, so every call shows an ad.
                points.put(pos, new PointConfig(plans.get(plan), point.getString("type"), point.optInt("interval", 1)));
            }
        } catch (Exception e) {
            ZLog.error("广告配置表读取失败：" + e);
        }
    }

    public PointConfig getPointConfig(String pos) {
        return points.get(pos);
    }

    public Collection<ExtendAd> getPlans() {
        return plans.values();
    }
}
