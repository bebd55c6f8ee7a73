/*
 * Small-format version of the medium native chain. It walks the same Slave.nativeMediumProviders
 * list through a shared LoadAdData position but uses each provider's small loaders and layouts.
 * Each failure moves the index on and tries that entry with a new listener over the same state.
 * The AppLovin and AdMob mediation ids report failure at once, so the chain moves past them within
 * the same call. onAdLoaded puts the loaded view into the container.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdView;
import com.q4u.internetblocker.R;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.AdsHelper;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppAdsListener;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;
import engine.app.serviceprovider.AdmobMediationNativeAdvanced;
import engine.app.serviceprovider.AdmobNativeAdvanced;
import engine.app.serviceprovider.AppLovinAdsProvider;
import engine.app.serviceprovider.AppLovinMaxAdsProvider;
import engine.app.serviceprovider.AppNextAdsUtils;
import engine.app.serviceprovider.FbAdsProvider;
import engine.app.serviceprovider.InHouseAds;


class NativeAdvanceSmallAdListener implements AppAdsListener {
    public final Activity activity;
    public final LoadAdData adData;
    public final AHandler handler;
    public final ViewGroup container;

    public NativeAdvanceSmallAdListener(AHandler aHandler, ViewGroup viewGroup, Activity activity, LoadAdData loadAdData) {
        this.handler = aHandler;
        this.container = viewGroup;
        this.activity = activity;
        this.adData = loadAdData;
    }

    @Override
    public final void onAdEvent(AdsEnum error) {
        this.adData.position++;
        // The bound is nativeMediumProviders, the list the medium listener uses, so both formats
        // follow one provider order. Once position reaches its size the container is hidden.
        if (this.adData.position >= Slave.nativeMediumProviders.size()) {
            this.container.setVisibility(View.GONE);
        }
        AdsHelper.getInstance();
        int position = this.adData.position;
        // Shares adData with this listener, so a failure it reports moves the same counter on.
        NativeAdvanceSmallAdListener listener = new NativeAdvanceSmallAdListener(this.handler, this.container, this.activity, this.adData);
        // Fall back to the next configured provider
        if (position < Slave.nativeMediumProviders.size()) {
            AdsProviders provider = Slave.nativeMediumProviders.get(position);
            switch (provider.provider_id) {
                case "Applovin_Native_Medium":
                    AppLovinAdsProvider.getInstance(this.activity);
                    // An immediate failure, which recurses into the next listener and tries the
                    // following entry.
                    listener.onAdEvent(AdsEnum.ADS_APPLOVIN);
                    break;
                case "Inhouse_Medium":
                case "Inhouse_Medium_Deeplink":
                    // Both in-house ids load through InHouseAds with the chain listener, which
                    // receives the result or the failure.
                    new InHouseAds().loadNativeAdvanceSmall(this.activity, listener);
                    break;
                case "Admob_Native_Medium":
                    AdmobNativeAdvanced.getInstance(this.activity).loadNativeAdvanceSmall(this.activity, provider.ad_id, listener);
                    break;
                case "ApplovinMax_Mediation_Native_Mid":
                    AppLovinMaxAdsProvider.getInstance().loadNativeAdvanceSmall(this.activity, provider.ad_id, listener);
                    break;
                case "AppNext_Native_Medium": {
                    AppNextAdsUtils utils = AppNextAdsUtils.getInstance(this.activity);
                    String adId = provider.ad_id;
                    NativeAd nativeAd = utils.nativeAd;
                    // With no AppNext ad held, one is requested in small format with the chain
                    // listener.
                    if (nativeAd == null) {
                        utils.loadNativeAdvanceSmall(this.activity, adId, listener);
                        break;
                    }
                    // A held ad with a title is bound into the small layout and delivered at once;
                    // without a title it counts as a failure.
                    if (nativeAd.getAdTitle() != null) {
                        ViewGroup group = new LinearLayout(this.activity);
                        NativeAdView nativeAdView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.native_advance_small, group, false);
                        utils.bindNativeAdvanceSmall(this.activity, utils.nativeAd, nativeAdView);
                        group.addView(nativeAdView);
                        listener.onAdLoaded(group);
                    } else {
                        listener.onAdEvent(AdsEnum.ADS_APPNEXT);
                    }
                    // Requested in both branches with a null listener, this refills the held ad
                    // for later without reporting to this chain.
                    utils.loadNativeAdvanceSmall(this.activity, adId, null);
                    break;
                }
                case "Admob_Mediation_Native_Mid":
                    AdmobMediationNativeAdvanced.getInstance(this.activity);
                    listener.onAdEvent(AdsEnum.ADS_ADMOB_MEDIATION);
                    break;
                case "Facebook_Native_Medium":
                    FbAdsProvider.getInstance().loadNativeAd(this.activity, false, provider.ad_id, listener);
                    break;
                default:
                    // Unknown ids load the small AdMob format with Slave.admobNativeMediumId.
                    AdmobNativeAdvanced.getInstance(this.activity).loadNativeAdvanceSmall(this.activity, Slave.admobNativeMediumId, listener);
                    break;
            }
        }
    }

    @Override
    public final void onAdLoaded(View nativeAdViewNew) {
        // Replaces the container's content and returns; with no container the view goes into a new
        // centred LinearLayout instead.
        if (this.container != null) {
            this.container.removeAllViews();
            this.container.addView(nativeAdViewNew);
            return;
        }
        LinearLayout linearLayout = new LinearLayout(this.activity);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.removeAllViews();
        linearLayout.addView(nativeAdViewNew);
    }
}
