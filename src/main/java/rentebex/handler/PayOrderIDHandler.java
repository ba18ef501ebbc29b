/*
 * Keeps in SharedPreferences the order IDs that pay channels have created but whose items are not
 * yet delivered, as one JSON object from pay code to order ID. Every method reads the stored text
 * afresh through getOrders, and any change writes the whole object back, so no in-memory copy can
 * go stale. A pay code holds at most one order, and adding again overwrites it. verifyPayID hands
 * a local order to the default pay channel's queryOrder; deliveryOrderID and errorOrderID then
 * remove it.
 */
package rentebex.handler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import rentebex.core.OrderState;
import rentebex.data.OrderIDData;
import rentebex.factorys.PayFactory;
import rentebex.listeners.PayApiListener;
import rentebex.utils.SharedObject;
import rentebex.utils.ZLog;

/**
 * 未发放道具的订单，以{"计费点":"订单号"}存储
 */
public class PayOrderIDHandler {
    private static final String KEY = "keng_pay_orderids";

    private static JSONObject getOrders() {
        try {
            String text = SharedObject.getString(KEY);
            // Missing or unparsable stored text both yield an empty object, so callers never get
            // null.
            return text == null ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    // 支付渠道创建订单时记录
    public static void addOrderID(int id, String orderId) {
        JSONObject orders = getOrders();
        try {
            orders.put(String.valueOf(id), orderId);
        } catch (JSONException e) {
            ZLog.error("订单记录失败：" + orderId);
        }
        // The object is written back even if the put failed, which leaves the earlier contents
        // unchanged.
        SharedObject.updateKey(KEY, orders.toString());
    }

    public static OrderIDData getOrderIDDataAt(int id) {
        String orderId = getOrders().optString(String.valueOf(id), null);
        return orderId == null ? null : new OrderIDData(id, orderId);
    }

    public static boolean hasWaiting() {
        return getOrders().length() > 0;
    }

    public static ArrayList<OrderIDData> getOrderIDDatas() {
        ArrayList<OrderIDData> datas = new ArrayList<OrderIDData>();
        JSONObject orders = getOrders();
        Iterator<String> keys = orders.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Keys are only ever written from String.valueOf(int), which is why parseInt on them
            // holds.
            datas.add(new OrderIDData(Integer.parseInt(key), orders.optString(key)));
        }
        return datas;
    }

    // 订单已发放道具
    public static void deliveryOrderID(String orderId) {
        ZLog.log("订单已发放：" + orderId);
        removeOrderID(orderId);
    }

    // 订单不存在
    public static void errorOrderID(String orderId) {
        ZLog.warning("订单不存在：" + orderId);
        removeOrderID(orderId);
    }

    private static void removeOrderID(String orderId) {
        JSONObject orders = getOrders();
        // Every pay code mapped to this order ID is removed, so one call clears a duplicated
        // order. An unknown ID changes nothing but still rewrites the same text.
        for (OrderIDData data : getOrderIDDatas()) {
            if (data.orderId.equals(orderId)) {
                orders.remove(String.valueOf(data.id));
            }
        }
        SharedObject.updateKey(KEY, orders.toString());
    }

    // 没有本地订单时回调NO_LOCALITY，否则向默认支付渠道查询
    public static void verifyPayID(int id, PayApiListener listener) {
        OrderIDData data = getOrderIDDataAt(id);
        if (data == null) {
            listener.onCallBack(OrderState.NO_LOCALITY, null);
        } else {
            PayFactory.getDefaultPay().queryOrder(data.orderId, listener);
        }
    }
}
