/*
 * A shared provider for Facebook Audience Network. A native load builds a NativeAd. Once it loads,
 * the listener gets a plain TextView holding the advertiser name, sized 18 for large and 14
 * otherwise. An empty id or a load error reports ADS_FACEBOOK instead.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

/** Facebook Audience Network: the banner view in use and native ads. */
public class FbAdsProvider {
    private static FbAdsProvider instance;
    public AdView adView;

    public static synchronized FbAdsProvider getInstance() {
        if (instance == null) instance = new FbAdsProvider();
        return instance;
    }

    public void loadNativeAdvance(String id, Context context, AppAdsListener listener) {
        // Always asks for the large variant; its argument order differs from loadNativeAd's.
        loadNativeAd(context, true, id, listener);
    }

    public void loadNativeAd(Context context, boolean large, String id, AppAdsListener listener) {
        if (id == null || id.isEmpty()) {
            listener.onAdEvent(AdsEnum.ADS_FACEBOOK);
            return;
        }
        NativeAd nativeAd = new NativeAd(context, id.trim());
        // The listener is passed in through the load config rather than set on the ad.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                TextView headline = new TextView(context);
                headline.setTextSize(large ? 18 : 14);
                // Only the advertiser name is shown, read from the captured nativeAd that this
                // callback belongs to.
                headline.setText(nativeAd.getAdvertiserName());
                listener.onAdLoaded(headline);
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
        }).build());
    }
}
