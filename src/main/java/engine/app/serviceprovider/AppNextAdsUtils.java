/*
 * Loads AppNext native ads and inflates each into a medium or small layout before passing the view
 * to an AppAdsListener. The four public loaders only choose the layout: loadNativeAdvance and
 * loadRectangleBanner use native_advance_medium, while the small loader and loadBannerLarge use
 * native_advance_small. Every loaded ad is also stored in nativeAd. With a null listener, load
 * only stores the ad and inflates nothing. Failures and empty ids report ADS_APPNEXT.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.q4u.internetblocker.R;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

/** AppNext native ads; its banners are native ads in the small (large banner) or medium layout. */
public class AppNextAdsUtils {
    private static AppNextAdsUtils instance;
    /** The last loaded ad, kept for the next request. */
    public NativeAd nativeAd;

    public static synchronized AppNextAdsUtils getInstance(Context context) {
        if (instance == null) instance = new AppNextAdsUtils();
        return instance;
    }

    public void loadNativeAdvance(Context context, String id, AppAdsListener listener) {
        load(context, id, R.layout.native_advance_medium, listener);
    }

    public void loadNativeAdvanceSmall(Context context, String id, AppAdsListener listener) {
        load(context, id, R.layout.native_advance_small, listener);
    }

    public void loadBannerLarge(Context context, String id, AppAdsListener listener) {
        load(context, id, R.layout.native_advance_small, listener);
    }

    public void loadRectangleBanner(Context context, String id, AppAdsListener listener) {
        load(context, id, R.layout.native_advance_medium, listener);
    }

    /**
     * Binds the title through bindNativeAdvanceSmall, then sets the description if the layout has
     * a native_ad_body view; a layout without one keeps just the title.
     */
    public void bindNativeAdvance(Context context, NativeAd ad, NativeAdView view) {
        bindNativeAdvanceSmall(context, ad, view);
        TextView body = view.findViewById(R.id.native_ad_body);
        if (body != null) body.setText(ad.getAdDescription());
    }

    public void bindNativeAdvanceSmall(Context context, NativeAd ad, NativeAdView view) {
        ((TextView) view.findViewById(R.id.native_ad_title)).setText(ad.getAdTitle());
        // The ad is attached to the view only after its title text is filled in.
        ad.setNativeAdView(view);
    }

    /** Loads an ad into nativeAd; a listener, when given, gets it bound into the layout. */
    private void load(Context context, String id, int layout, AppAdsListener listener) {
        if (id == null || id.isEmpty()) {
            if (listener != null) listener.onAdEvent(AdsEnum.ADS_APPNEXT);
            return;
        }
        NativeAd ad = new NativeAd(context, id.trim());
        ad.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd loaded) {
                // The ad is stored before the null-listener check, so a load without a listener
                // still refreshes nativeAd.
                nativeAd = loaded;
                if (listener == null) return;
                // Inflated with a null parent, so the returned root is the NativeAdView itself,
                // unattached until the listener adds it somewhere.
                NativeAdView view = (NativeAdView) LayoutInflater.from(context).inflate(layout, null);
                // The layout id picks the binding: only the medium layout gets the description.
                if (layout == R.layout.native_advance_medium) bindNativeAdvance(context, loaded, view);
                else bindNativeAdvanceSmall(context, loaded, view);
                listener.onAdLoaded(view);
            }

            @Override
            public void onError(NativeAd failed, AppnextError error) {
                if (listener != null) listener.onAdEvent(AdsEnum.ADS_APPNEXT);
            }
        });
        ad.loadAd(new NativeAdRequest());
    }
}
