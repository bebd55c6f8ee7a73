/*
 * Loads AdMob native ads and wraps each one in a minimal NativeAdView that holds only the ad's
 * headline, then passes that view to an AppAdsListener. An empty id or a failed load reports
 * ADS_ADMOB instead. The two public loaders differ only in headline text size: 18 for the normal
 * ad and 14 for the small one. As in AdMobAds, getInstance initializes the SDK through
 * AdMobMediation before first use.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

/** AdMob native ads, shown as a headline in a native ad view. */
public class AdmobNativeAdvanced {
    private static AdmobNativeAdvanced instance;

    public static synchronized AdmobNativeAdvanced getInstance(Context context) {
        if (instance == null) {
            AdMobMediation.getInstance(context);
            instance = new AdmobNativeAdvanced();
        }
        return instance;
    }

    public void loadNativeAdvance(Context context, String id, AppAdsListener listener) {
        load(context, id, 18, listener);
    }

    public void loadNativeAdvanceSmall(Context context, String id, AppAdsListener listener) {
        load(context, id, 14, listener);
    }

    private void load(Context context, String id, int textSize, AppAdsListener listener) {
        // A missing id fails immediately, without building an AdLoader.
        if (id == null || id.isEmpty()) {
            listener.onAdEvent(AdsEnum.ADS_ADMOB);
            return;
        }
        AdLoader loader = new AdLoader.Builder(context, id.trim()).forNativeAd(nativeAd -> {
            NativeAdView view = new NativeAdView(context);
            TextView headline = new TextView(context);
            headline.setTextSize(textSize);
            headline.setText(nativeAd.getHeadline());
            view.addView(headline);
            // The headline is registered as an asset view before setNativeAd is called, so the ad
            // is attached with its headline already known to the view.
            view.setHeadlineView(headline);
            view.setNativeAd(nativeAd);
            listener.onAdLoaded(view);
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                listener.onAdEvent(AdsEnum.ADS_ADMOB);
            }
        }).build();
        loader.loadAd(new AdRequest.Builder().build());
    }
}
