/*
 * Callback that receives a reward as a string.
 */
package rentebex.listeners;

public interface ExchangeListener {
    void onExchange(String reward);
}
