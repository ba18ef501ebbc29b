/*
 * Asks the player to confirm, then calls Utils.close(). The second choice does nothing.
 */
package rentebex.handler;

import rentebex.activitys.AlertDialog;
import rentebex.listeners.DialogListener;
import rentebex.utils.Utils;

public class ExitHandler {
    public void exit() {
        DialogHandler.getInstance().showDialog("退出游戏", "确定要退出游戏吗？", "退出", "取消", new DialogListener() {
            @Override
            public void onSure(AlertDialog alertDialog) {
                Utils.close();
            }

            @Override
            public void onChannel() {
            }
        });
    }
}
