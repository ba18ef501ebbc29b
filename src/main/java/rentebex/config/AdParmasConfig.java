/*
 * Wraps one ad position's JSON parameters, read as strings.
 */
package rentebex.config;

import org.json.JSONObject;

/**
 * One ad position's entry of the online "ad" section.
 */
public class AdParmasConfig {
    private final JSONObject params;

    public AdParmasConfig(JSONObject params) {
        this.params = params;
    }

    public String getValue(String key) {
        // A missing key returns null, not an empty string.
        return params.optString(key, null);
    }
}
