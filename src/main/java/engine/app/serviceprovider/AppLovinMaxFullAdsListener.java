/*
 * Adapts AppLovin MAX interstitial callbacks to the app's AppFullAdsListener by forwarding some
 * MAX events to it. When reportErrors is set, load and display failures are also passed on, tagged
 * FULL_ADS_APPLOVIN_MAX with the MAX error message.
 */
package engine.app.serviceprovider;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;


class AppLovinMaxFullAdsListener implements MaxAdListener {

    public final AppFullAdsListener fullAdsListener;
    /**
     * Public and non-final, so callers can switch reporting after construction; both failure
     * callbacks read it on every call.
     */
    public boolean reportErrors;

    /**
     * Only checks interstitialAd for null and never stores it.
     */
    public AppLovinMaxFullAdsListener(MaxInterstitialAd interstitialAd, AppFullAdsListener fullAdsListener, boolean reportErrors) throws Exception {
        this.fullAdsListener = fullAdsListener;
        this.reportErrors = reportErrors;
        if (null == interstitialAd) {
            throw new Exception("AdView and AppAdsListener cannot be null ");
        }
    }

    @Override
    public final void onAdLoaded(final MaxAd ad) {
        fullAdsListener.onAdClosed();
    }

    @Override
    public final void onAdDisplayed(final MaxAd ad) {

    }

    @Override
    public final void onAdHidden(final MaxAd ad) {
        // Interstitial ad is hidden.
        fullAdsListener.onAdShown();
    }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // When reporting is off, the failure is dropped and the app listener hears nothing.
        if (this.reportErrors) {
            fullAdsListener.onAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, error.getMessage());
        }
    }

    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        if (this.reportErrors) {
            fullAdsListener.onAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, error.getMessage());
        }
    }

    /**
     * Clicks, like displays, are not forwarded.
     */
    @Override
    public final void onAdClicked(final MaxAd ad) {

    }
}
