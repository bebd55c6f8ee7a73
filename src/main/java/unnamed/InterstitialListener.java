/*
 * Callback pair for an interstitial load: success, or failure with a reason.
 */
package unnamed;

/** Hears how an interstitial request ended. */
public interface InterstitialListener {
    void onLoaded();

    void onFailed(String reason);
}
