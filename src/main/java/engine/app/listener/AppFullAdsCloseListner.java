/*
 * Callback for the end of a full-ad flow, whether the ad was shown, skipped or failed.
 */
package engine.app.listener;

public interface AppFullAdsCloseListner {
    void onFullAdsClosed();
}
