/*
 * State of one ad position: the shared ad module, its type string and a counter that lets one call
 * in every interval through.
 */
package rentebex.config;

import rentebex.modules.ExtendAd;

/**
 * One ad position: its ad module, ad type and how many calls make one showing.
 */
public class PointConfig {
    public ExtendAd plan;
    private final String type;
    private final int interval;
    private int count = 0;

    public PointConfig(ExtendAd plan, String type, int interval) {
        this.plan = plan;
        this.type = type;
        this.interval = interval;
    }

    public String getType() {
        return type;
    }

    public void clearCount() {
        count = 0;
    }

    // 计数一次，达到间隔时返回true并重新计数
    public boolean addCount() {
        // With interval 3, calls one and two return false, and call three returns true and resets
        // the count to 0. An interval of 0 or less returns true on every call.
        count++;
        if (count >= interval) {
            count = 0;
            return true;
        }
        return false;
    }
}
