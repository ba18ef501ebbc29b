/*
 * Result callback for Utils.httpGet, which passes status and body or -1 and a message, and for
 * queryOrder.
 */
package rentebex.listeners;

public interface PayApiListener {
    void onError(int status, String msg);

    void onCallBack(int status, String data);
}
