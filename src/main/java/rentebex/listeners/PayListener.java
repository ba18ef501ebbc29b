/*
 * Pay result for a pay code; ExampleGame installs one as KengSDKEvents._payListenerPost.
 */
package rentebex.listeners;

public interface PayListener {
    void onPostPay(Boolean isSuccess, int id);
}
