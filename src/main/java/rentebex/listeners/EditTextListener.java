/*
 * Callback that receives one piece of entered text.
 */
package rentebex.listeners;

public interface EditTextListener {
    void onEditText(String text);
}
