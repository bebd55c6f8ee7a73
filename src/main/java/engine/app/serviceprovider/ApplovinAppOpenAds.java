/*
 * Wraps one AppLovin MAX app-open ad in a process-wide singleton, with loadAd preparing it and
 * showAd presenting it. Both methods share the appOpenAd field. loadAd creates and loads the ad.
 * showAd displays it only when the SDK is initialized and the ad is ready. When the ad is hidden,
 * either path clears the field and calls loadAd again with isLoad false, so the next ad preloads
 * without reporting its result. If showAd runs before any loadAd, it reports "Not Initialized ".
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public class ApplovinAppOpenAds {

    public static ApplovinAppOpenAds instance = null;

    /**
     * Null before the first load and again after each hide, which makes the next loadAd build a
     * fresh ad object.
     */
    public MaxAppOpenAd appOpenAd;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each creating one.
     */
    public static ApplovinAppOpenAds getInstance(Context context) {
        if (instance == null) {
            synchronized (ApplovinAppOpenAds.class) {
                if (instance == null)
                    instance = new ApplovinAppOpenAds();
            }
        }
        return instance;
    }

    public final void loadAd(final Context context, final String id, final AppFullAdsListener listener, final boolean isLoad) {
        // A missing or empty id fails at once with "Id null", before any SDK call.
        if (context == null || id == null || id.equals("")) {
            listener.onAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, "Id null");
            return;
        }

        // A loaded but unshown ad is kept, and the call returns without notifying the listener,
        // even when isLoad is true.
        if (appOpenAd != null && appOpenAd.isReady()) {
            return;
        }

        appOpenAd = new MaxAppOpenAd(id, context);
        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // With isLoad true, success is reported through onAdClosed. Background preloads
                // after a hide stay silent.
                if (isLoad) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

                // Clearing the field first lets the following loadAd skip the ready check and
                // build a new ad.
                appOpenAd = null;
                listener.onAdShown();
                // Preload the next ad once the current one is dismissed
                loadAd(context, id, listener, false);
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

                if (isLoad) {
                    listener.onAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, error.getMessage());
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                // Display failures are reported whatever isLoad was.
                listener.onAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, error.getMessage());
            }
        });

        appOpenAd.loadAd();
    }

    public final void showAd(final Activity activity, final String id, final AppFullAdsListener listener) {

        if (activity == null || id == null || id.equals("")) {
            listener.onAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, "Id null");
            return;
        }

        if (appOpenAd != null && AppLovinSdk.getInstance(activity).isInitialized()) {
            if (appOpenAd.isReady()) {
                // Replaces the load listener, so dismissal and failures reach the listener passed
                // to showAd.
                appOpenAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {

                        appOpenAd = null;
                        listener.onAdShown();
                        loadAd(activity, id, listener, false);
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {

                        listener.onAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, error.getMessage());
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                        listener.onAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, error.getMessage());
                    }
                });

                appOpenAd.showAd();

            } else {
                // The ad exists but is not ready, so this reloads the same object without calling
                // the listener. Results go to whatever listener the ad currently holds.
                appOpenAd.loadAd();
            }
        } else {
            listener.onAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, "Not Initialized ");
        }
    }

}
