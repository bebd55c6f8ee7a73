/*
 * Adapts Facebook's ad callbacks to AppAdsListener. A load passes on the view this listener was
 * built with, not the Ad object. An error reports ADS_FACEBOOK. Clicks and impressions are
 * ignored.
 */
package engine.app.serviceprovider;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

/** Reports a Facebook ad's load to the chain's listener with the view that shows it. */
public class FbAdsListener implements AdListener {
    public final View adView;
    public final AppAdsListener listener;

    public FbAdsListener(View adView, AppAdsListener listener) throws Exception {
        // A null view or listener is rejected at construction instead of failing later inside a
        // callback.
        if (adView == null || listener == null) throw new Exception("AdView and AppAdsListener cannot be null ");
        this.adView = adView;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        listener.onAdLoaded(adView);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        listener.onAdEvent(AdsEnum.ADS_FACEBOOK);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
