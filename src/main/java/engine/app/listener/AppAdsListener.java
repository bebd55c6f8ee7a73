/*
 * Callbacks for ad events keyed by AdsEnum, and for a loaded ad View.
 */
package engine.app.listener;

import android.view.View;

import engine.app.enginev4.AdsEnum;

public interface AppAdsListener {
    void onAdEvent(AdsEnum adsEnum);

    void onAdLoaded(View adView);
}
