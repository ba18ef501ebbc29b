/*
 * Creates the application-start classes by name, runs their application step at once, and later
 * passes each activity to every class that was created.
 */
package rentebex.factorys;

import android.app.Activity;

import java.util.ArrayList;

import rentebex.interfaces.ApplicationInit;
import rentebex.utils.ZLog;

public class ApplicationInitFactory {
    private static final ArrayList<ApplicationInit> initList = new ArrayList<ApplicationInit>();

    public static void initApplictionInitClass(String className) {
        try {
            // Needs a public no-argument constructor. initAppliction runs before the add, so a
            // class whose setup throws is not kept.
            ApplicationInit init = (ApplicationInit) Class.forName(className).getDeclaredConstructor().newInstance();
            init.initAppliction();
            initList.add(init);
        } catch (Exception e) {
            ZLog.error("Application初始化类创建失败：" + className + " " + e);
        }
    }

    /**
     * Calls the classes in the order they were created.
     */
    public static void initActivity(Activity activity) {
        for (ApplicationInit init : initList) {
            init.initActivity(activity);
        }
    }
}
