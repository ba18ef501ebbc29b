/*
 * Fetches the server's online parameters once, in the background, and answers lookups into four
 * JSON sections of them. The constructor sends an HTTP GET to the KENG_SERVER_URL meta-data value
 * plus /online. Only a 200 reply whose body parses as JSON replaces the shared online object.
 * Every getter goes through getSection, so each returns null until that reply has arrived, and
 * also when the section or the key is absent.
 */
package rentebex.handler;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

import rentebex.config.AdParmasConfig;
import rentebex.listeners.PayApiListener;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 在线参数：{"system":{},"switch":{},"online":{},"ad":{}}，加载前均为null
 */
public class OnlineHandler {
    /**
     * Null until a successful reply; it is written by the GET callback, which Utils.httpGet posts
     * to the main looper.
     */
    private JSONObject online;

    public OnlineHandler() {
        Utils.httpGet(Utils.getMetaDataKey("KENG_SERVER_URL") + "/online", new PayApiListener() {
            @Override
            public void onError(int status, String msg) {
                ZLog.error("在线参数获取失败：" + msg);
            }

            @Override
            public void onCallBack(int status, String data) {
                try {
                    // A non-200 status, or a body that fails to parse, leaves online null and
                    // reaches the status log below, so a parse failure is logged twice.
                    if (status == HttpURLConnection.HTTP_OK) {
                        online = new JSONObject(data);
                        return;
                    }
                } catch (JSONException e) {
                    ZLog.error("在线参数格式错误");
                }
                ZLog.error("在线参数获取失败：" + status);
            }
        });
    }

    private JSONObject getSection(String name) {
        return online == null ? null : online.optJSONObject(name);
    }

    private String getValue(String name, String key) {
        JSONObject section = getSection(name);
        return section == null ? null : section.optString(key, null);
    }

    public String getSystemOnlineValue(String key) {
        return getValue("system", key);
    }

    public Boolean getSwitchOnlineValue(String key) {
        JSONObject section = getSection("switch");
        // has is checked first so that a missing switch gives null rather than optBoolean's false;
        // e.g. {"switch":{"sound":true}} gives true for sound and null for music.
        return section == null || !section.has(key) ? null : section.optBoolean(key);
    }

    public String getOnlineValue(String key) {
        return getValue("online", key);
    }

    public AdParmasConfig getAdParmasConfig(String adPos) {
        JSONObject section = getSection("ad");
        JSONObject params = section == null ? null : section.optJSONObject(adPos);
        return params == null ? null : new AdParmasConfig(params);
    }
}
