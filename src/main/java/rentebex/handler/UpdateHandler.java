/*
 * Compares the installed app's versionCode with the VERSION_CODE online parameter and offers to
 * open the app store when the online value is higher.
 */
package rentebex.handler;

import android.content.Context;

import rentebex.activitys.AlertDialog;
import rentebex.core.KengSDK;
import rentebex.listeners.DialogListener;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class UpdateHandler {
    // 在线参数VERSION_CODE大于当前版本号时提示更新
    public void cheakUpdate() {
        Context context = Utils.getContext();
        try {
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            String onlineVersion = KengSDK.getInstance().getOnlineData("VERSION_CODE", null);
            // A missing value skips the dialog. E.g. online "12" against installed 10 shows it,
            // while "10" or no value falls through to the up-to-date toast.
            if (onlineVersion != null && Integer.parseInt(onlineVersion) > versionCode) {
                DialogHandler.getInstance().showDialog("发现新版本", "有新的版本可以更新，是否前往应用商店更新？", "前往更新", new DialogListener() {
                    @Override
                    public void onSure(AlertDialog alertDialog) {
                        KengSDK.getInstance().getAppStore().openAppStore();
                    }

                    @Override
                    public void onChannel() {
                    }
                });
                return;
            }
        } catch (Exception e) {
            // A non-numeric online value or a failed package lookup is logged here and also ends
            // in the up-to-date toast.
            ZLog.error("检查更新失败：" + e);
        }
        Utils.showLongToast("当前已是最新版本");
    }
}
