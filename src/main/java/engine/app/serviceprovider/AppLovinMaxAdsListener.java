/*
 * Adapts a MAX banner's callbacks to AppAdsListener. A load hands over the MaxAdView this listener
 * was built for, and a load failure reports ADS_APPLOVIN_MAX whatever the error. Display, click,
 * hide, expand and collapse events are accepted and ignored, so only the load outcome reaches the
 * chain.
 */
package engine.app.serviceprovider;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

/** Reports a MAX banner's load to the chain's listener. */
public class AppLovinMaxAdsListener implements MaxAdViewAdListener {
    public final MaxAdView adView;
    public final AppAdsListener listener;

    public AppLovinMaxAdsListener(MaxAdView adView, AppAdsListener listener) throws Exception {
        // Both arguments are required; the constructor throws instead of letting a callback
        // dereference null later.
        if (adView == null || listener == null) throw new Exception("AdView and AppAdsListener cannot be null ");
        this.adView = adView;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        listener.onAdLoaded(adView);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        listener.onAdEvent(AdsEnum.ADS_APPLOVIN_MAX);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }
}
