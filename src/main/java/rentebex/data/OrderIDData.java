/*
 * One undelivered order: id is the pay code used for price and result calls, and orderId is the
 * string shown in the list.
 */
package rentebex.data;

/**
 * A waiting order: the pay code and the pay channel's order id.
 */
public class OrderIDData {
    public int id;
    public String orderId;

    public OrderIDData(int id, String orderId) {
        this.id = id;
        this.orderId = orderId;
    }
}
