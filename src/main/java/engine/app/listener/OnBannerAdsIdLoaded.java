/*
 * Callbacks signalling that a banner id finished loading or failed to load.
 */
package engine.app.listener;

public interface OnBannerAdsIdLoaded {


    void onBannerIdLoaded();
    void onBannerIdFailed();

}
