/*
 * Reads a JSON asset that names the pay module classes and, for each pay name, a class to start at
 * application launch. Every getter returns null when the file was missing or malformed, or when
 * its section is absent.
 */
package rentebex.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 支付映射配置表：{"pay":[支付类名], "init":{支付类名: Application初始化类名}}
 */
public class PayConfig {
    private JSONObject config;

    public PayConfig(String file) {
        String text = Utils.readAsset(file);
        try {
            // config stays null both when the asset is missing and when parsing fails.
            config = text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            ZLog.error("支付配置表格式错误：" + file);
        }
    }

    /**
     * Keeps the array order, which PayFactory uses to create modules. optString turns each entry
     * into a string.
     */
    public String[] getSDKPlatformNames() {
        JSONArray pay = config == null ? null : config.optJSONArray("pay");
        if (pay == null) {
            return null;
        }
        String[] names = new String[pay.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = pay.optString(i);
        }
        return names;
    }

    /**
     * Returns the keys of the "init" object, and getInitClassName looks up each key's value.
     */
    public String[] getInitPayformName() {
        JSONObject init = config == null ? null : config.optJSONObject("init");
        if (init == null) {
            return null;
        }
        ArrayList<String> names = new ArrayList<String>();
        Iterator<String> keys = init.keys();
        while (keys.hasNext()) {
            names.add(keys.next());
        }
        return names.toArray(new String[0]);
    }

    public String getInitClassName(String name) {
        JSONObject init = config == null ? null : config.optJSONObject("init");
        // Returns null when there is no "init" object or no entry for that name.
        return init == null ? null : init.optString(name, null);
    }
}
