/*
 * AHandler's FullAdsChain reports to it when it only caches and does not show.
 */
package engine.app.listener;

/** Result of caching the launch's full ad: one is ready, or none could be had. */
public interface OnCacheFullAdLoaded {
    void onCacheFullAdLoaded();

    void onCacheFullAdFailed();
}
