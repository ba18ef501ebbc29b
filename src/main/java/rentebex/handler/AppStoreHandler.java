/*
 * Loads a list of app-store package names from an asset, and opens this game's store page in the
 * first store that is installed.
 */
package rentebex.handler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;

import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 应用商店包名配置表：[应用商店包名]
 */
public class AppStoreHandler {
    /**
     * Empty by default, so a missing or malformed file goes straight to the warning.
     */
    private JSONArray stores = new JSONArray();

    public AppStoreHandler(String file) {
        String text = Utils.readAsset(file);
        try {
            if (text != null) {
                stores = new JSONArray(text);
            }
        } catch (JSONException e) {
            ZLog.error("应用商店配置表格式错误：" + file);
        }
    }

    // 在第一个已安装的应用商店中打开本游戏的详情页
    public void openAppStore() {
        Context context = Utils.getContext();
        for (int i = 0; i < stores.length(); i++) {
            String store = stores.optString(i);
            try {
                // Throws NameNotFoundException when the store is not installed, which moves the
                // loop on to the next name.
                context.getPackageManager().getPackageInfo(store, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            // setPackage sends the market link only to this store.
            intent.setPackage(store);
            // Needed because a context that is not an Activity cannot start an activity without a
            // new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        ZLog.warning("没有已安装的应用商店");
    }
}
