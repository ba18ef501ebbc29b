/*
 * Loads plugin classes named in the kengplugin.config asset and registers them for activity
 * lifecycle callbacks. The constructor only parses the list. init then creates each class through
 * its no-argument constructor and adds it to ActivityLifeCycleHandler.
 */
package rentebex.handler;

import org.json.JSONArray;
import org.json.JSONException;

import rentebex.interfaces.ActivityLifeCycle;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 插件配置表kengplugin.config：[ActivityLifeCycle类名]
 */
public class PluginHandler {
    private JSONArray plugins = new JSONArray();

    public PluginHandler() {
        String text = Utils.readAsset("kengplugin.config");
        try {
            if (text != null) {
                // A missing asset or bad JSON leaves the empty array, so init then registers
                // nothing.
                plugins = new JSONArray(text);
            }
        } catch (JSONException e) {
            ZLog.error("插件配置表格式错误");
        }
    }

    public void init() {
        for (int i = 0; i < plugins.length(); i++) {
            String className = plugins.optString(i);
            try {
                ActivityLifeCycleHandler.getInstance()
                        .add((ActivityLifeCycle) Class.forName(className).getDeclaredConstructor().newInstance());
            } catch (Exception e) {
                // A class that fails is logged and the rest still load; it may be not found, have
                // no usable no-argument constructor, or not be an ActivityLifeCycle.
                ZLog.error("插件创建失败：" + className + " " + e);
            }
        }
    }
}
