/*
 * Adapts AppLovin's load callbacks to the engine's AppAdsListener. A received ad hands over the
 * AdView this listener was built for. A failure reports ADS_APPLOVIN whatever the error code.
 */
package engine.app.serviceprovider;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

/** Reports an AppLovin banner's load to the chain's listener. */
public class AppLovinAdsListener implements AppLovinAdLoadListener {
    public final AppLovinAdView adView;
    public final AppAdsListener listener;

    public AppLovinAdsListener(AppLovinAdView adView, AppAdsListener listener) throws Exception {
        // A null view or listener makes construction fail with a checked exception, so a callback
        // never has to dereference null later.
        if (adView == null || listener == null) throw new Exception("AdView and AppAdsListener cannot be null ");
        this.adView = adView;
        this.listener = listener;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        listener.onAdLoaded(adView);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        listener.onAdEvent(AdsEnum.ADS_APPLOVIN);
    }
}
