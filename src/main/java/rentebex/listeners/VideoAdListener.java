/*
 * Video ad outcome together with its ad position, e.g. missing:false in AdTest.
 */
package rentebex.listeners;

public interface VideoAdListener {
    void onVideoAdResult(Boolean isSuccess, String adPos);
}
