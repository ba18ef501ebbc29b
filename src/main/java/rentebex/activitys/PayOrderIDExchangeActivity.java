/*
 * Lists the saved orders whose items were not handed out. Tapping one sends it back through the
 * SDK's own pay listener with isSuccess false, so the server query decides whether the item is
 * delivered. The screen then closes.
 */
package rentebex.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import rentebex.core.KengSDKEvents;
import rentebex.data.OrderIDData;
import rentebex.handler.PayOrderIDHandler;
import rentebex.utils.Utils;

/**
 * 未发放道具的订单列表，点击订单重新查询
 */
public class PayOrderIDExchangeActivity extends Activity {
    /**
     * The intent has no extras, because the list is read from PayOrderIDHandler in onCreate.
     */
    public static void show() {
        Utils.getContext().startActivity(new Intent(Utils.getContext(), PayOrderIDExchangeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("未发放道具的订单");
        // items is built in the same order as orders, so the tapped position indexes orders
        // directly.
        final ArrayList<OrderIDData> orders = PayOrderIDHandler.getOrderIDDatas();
        ArrayList<String> items = new ArrayList<String>();
        for (OrderIDData order : orders) {
            items.add("订单号：" + order.orderId);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passing false means the order is delivered only if the query answers DELIVER.
                // The id is the order's pay code, not its orderId string.
                KengSDKEvents._payListener.onPostPay(false, orders.get(position).id);
                finish();
            }
        });
        setContentView(listView);
    }
}
