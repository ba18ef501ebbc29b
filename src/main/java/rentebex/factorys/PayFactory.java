/*
 * Creates the pay modules by class name and keeps them in order. The first one created is the
 * default.
 */
package rentebex.factorys;

import java.util.ArrayList;

import rentebex.modules.ExtendPay;
import rentebex.utils.ZLog;

public class PayFactory {
    private static ArrayList<ExtendPay> extendPayList = new ArrayList<ExtendPay>();

    public static void init() {
        // Replaces the list, dropping any modules created before.
        extendPayList = new ArrayList<ExtendPay>();
    }

    // 按类名创建各支付模块
    public static void initPay(String[] classNames) {
        if (classNames == null) {
            ZLog.warning("没有可用的支付模块");
            return;
        }
        for (String className : classNames) {
            try {
                // A class that fails is skipped, so the default is the first class in the array
                // that was created successfully.
                extendPayList.add((ExtendPay) Class.forName(className).getDeclaredConstructor().newInstance());
            } catch (Exception e) {
                ZLog.error("支付模块创建失败：" + className + " " + e);
            }
        }
    }

    public static ArrayList<ExtendPay> getExtendPayList() {
        return extendPayList;
    }

    public static ExtendPay getDefaultPay() {
        // Returns null when no module was created.
        return extendPayList.isEmpty() ? null : extendPayList.get(0);
    }
}
