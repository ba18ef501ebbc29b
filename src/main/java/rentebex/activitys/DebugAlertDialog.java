/*
 * Debug dialog that flips a process-wide test-pay flag and opens the log list from ZLog. The flag
 * is a plain static, so it starts off on every launch and is never saved.
 */
package rentebex.activitys;

import rentebex.handler.DialogHandler;
import rentebex.listeners.DialogListener;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 测试设备的调试窗口：切换测试支付，查看日志
 */
public class DebugAlertDialog {
    private static boolean isTestPay = false;

    public static boolean getIsTestPay() {
        return isTestPay;
    }

    public static void show() {
        // The on/off text is read each time the dialog is built, so reopening it shows the current
        // state.
        DialogHandler.getInstance().showDialog("调试", "测试支付：" + (isTestPay ? "开" : "关"), "切换测试支付", "查看日志", new DialogListener() {
            @Override
            public void onSure(AlertDialog alertDialog) {
                isTestPay = !isTestPay;
                Utils.showLongToast("测试支付：" + (isTestPay ? "开" : "关"));
            }

            @Override
            public void onChannel() {
                DialogHandler.getInstance().showLogList("日志", ZLog.getLogs());
            }
        });
    }
}
