/*
 * Loads AdMob banner views in two sizes and reports each outcome to an AppAdsListener. On success
 * the listener gets the loaded AdView. On an empty id or a failed load it gets the ADS_ADMOB event
 * instead. getInstance starts the Mobile Ads SDK through AdMobMediation before the first instance
 * exists, so every banner load runs after initialization has been requested.
 */
package engine.app.serviceprovider;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

/** AdMob banners. */
public class AdMobAds {
    private static AdMobAds instance;

    public static synchronized AdMobAds getInstance(Context context) {
        if (instance == null) {
            AdMobMediation.getInstance(context);
            instance = new AdMobAds();
        }
        return instance;
    }

    public void loadBannerLarge(Context context, String id, AppAdsListener listener) {
        loadBanner(context, id, AdSize.LARGE_BANNER, listener);
    }

    public void loadRectangleBanner(Context context, String id, AppAdsListener listener) {
        loadBanner(context, id, AdSize.MEDIUM_RECTANGLE, listener);
    }

    private void loadBanner(Context context, String id, AdSize size, AppAdsListener listener) {
        // A null or empty id fails at once with the same event as a network failure, so the caller
        // moves on without a request being made.
        if (id == null || id.isEmpty()) {
            listener.onAdEvent(AdsEnum.ADS_ADMOB);
            return;
        }
        AdView adView = new AdView(context);
        adView.setAdSize(size);
        adView.setAdUnitId(id.trim());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The view is handed over only after it has loaded, so the listener never receives
                // an empty banner.
                listener.onAdLoaded(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                listener.onAdEvent(AdsEnum.ADS_ADMOB);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
