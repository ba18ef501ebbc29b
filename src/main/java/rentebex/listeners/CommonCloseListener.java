/*
 * Callback that carries no data, sent when something closes.
 */
package rentebex.listeners;

public interface CommonCloseListener {
    void onClose();
}
