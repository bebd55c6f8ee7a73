/*
 * Keeps one shared provider for AppLovin MAX. Native loads hand a MaxNativeAdView to an
 * AppAdsListener or report ADS_APPLOVIN_MAX. The interstitial is loaded into the shared
 * interstitialAd field and later taken by showFullAds, which clears the field before showing, so
 * each loaded ad is shown at most once. A new loadFullAds replaces whatever ad was stored. The
 * rewarded video is shown as soon as it loads. Its failures, like the interstitial's, reach
 * AppFullAdsListener tagged FULL_ADS_APPLOVIN_MAX.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;
import engine.app.listener.AppFullAdsListener;

/**
 * AppLovin MAX native ads, the interstitial and the rewarded video. The interstitial's listener
 * (AppLovinMaxFullAdsListener) reports a load as onAdClosed and a closed ad as onAdShown.
 */
public class AppLovinMaxAdsProvider {
    private static AppLovinMaxAdsProvider instance;
    /**
     * Set by loadFullAds and cleared by showFullAds when it shows the ad; null means nothing is
     * waiting to be shown.
     */
    public MaxInterstitialAd interstitialAd;

    public static synchronized AppLovinMaxAdsProvider getInstance() {
        if (instance == null) instance = new AppLovinMaxAdsProvider();
        return instance;
    }

    public void loadNativeAdvance(Context context, String id, AppAdsListener listener) {
        loadNative(context, id, listener);
    }

    public void loadNativeAdvanceSmall(Context context, String id, AppAdsListener listener) {
        // Uses the same loader as loadNativeAdvance; no size is passed for MAX native ads.
        loadNative(context, id, listener);
    }

    private void loadNative(Context context, String id, AppAdsListener listener) {
        if (id == null || id.isEmpty()) {
            listener.onAdEvent(AdsEnum.ADS_APPLOVIN_MAX);
            return;
        }
        // A new loader is built for every request, using the AppLovin SDK instance for this
        // context.
        MaxNativeAdLoader loader = new MaxNativeAdLoader(id.trim(), AppLovinSdk.getInstance(context), context);
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
                listener.onAdLoaded(view);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                listener.onAdEvent(AdsEnum.ADS_APPLOVIN_MAX);
            }
        });
        loader.loadAd();
    }

    /** Loads the interstitial that showFullAds shows. */
    public void loadFullAds(Activity activity, String id, AppFullAdsListener listener) {
        if (id == null || id.isEmpty()) {
            listener.onAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, "Id null");
            return;
        }
        // Replaces any interstitial stored earlier, so only the newest one can be shown.
        interstitialAd = new MaxInterstitialAd(id.trim(), activity);
        // The ad is loaded only if a listener could be attached; otherwise listen has already
        // reported the failure.
        if (listen(interstitialAd, listener)) interstitialAd.loadAd();
    }

    /** Loads the rewarded video and shows it once loaded; the listener hears its end as onAdShown. */
    public void loadRewardedVideo(Activity activity, String id, AppFullAdsListener listener) {
        if (id == null || id.isEmpty()) {
            listener.onAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, "Id null");
            return;
        }
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(id.trim(), activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                // Because the ad is shown straight from onAdLoaded, the caller has no separate
                // show step and the video appears as soon as it arrives.
                rewardedAd.showAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Hiding the ad, not the reward, ends the flow for the caller; onUserRewarded
                // reports nothing.
                listener.onAdShown();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                listener.onAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                listener.onAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, error.getMessage());
            }
        });
        rewardedAd.loadAd();
    }

    /** Shows the loaded interstitial, telling this listener of its end; false when none is ready. */
    public boolean showFullAds(AppFullAdsListener listener) {
        // The field is read into a local so the checks and the show act on the same object.
        MaxInterstitialAd ad = interstitialAd;
        // The listener is attached again here so the caller of showFullAds, not the caller that
        // loaded the ad, hears its end. If attaching fails, the method returns false after listen
        // has reported it.
        if (ad == null || !ad.isReady() || !listen(ad, listener)) return false;
        // Clearing the field before showing makes a second call return false instead of showing
        // the same ad again.
        interstitialAd = null;
        ad.showAd();
        return true;
    }

    /**
     * Attaches an AppLovinMaxFullAdsListener built with the flag true. If construction throws, it
     * passes the exception's message to onAdFailed and returns false.
     */
    private static boolean listen(MaxInterstitialAd ad, AppFullAdsListener listener) {
        try {
            ad.setListener(new AppLovinMaxFullAdsListener(ad, listener, true));
            return true;
        } catch (Exception e) {
            listener.onAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, e.getMessage());
            return false;
        }
    }
}
