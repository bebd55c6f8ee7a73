/*
 * Fallback chain for the medium native slot. It walks Slave.nativeMediumProviders through a
 * LoadAdData position shared with every listener it creates. Each onAdEvent moves the index on and
 * either asks that provider to load or, for the AppLovin, in-house and AdMob mediation ids,
 * reports a further failure at once, so several entries can be skipped in one call stack. AppNext
 * reuses a native ad already held by AppNextAdsUtils. onAdLoaded places the view in the container,
 * which is hidden once the list is used up.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdView;
import com.q4u.internetblocker.R;

import engine.app.campaign.CampaignHandler;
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


class NativeAdvanceAdListener implements AppAdsListener {
    public final Activity activity;
    public final LoadAdData adData;
    public final AHandler handler;
    public final ViewGroup container;

    public NativeAdvanceAdListener(AHandler aHandler, ViewGroup viewGroup, Activity activity, LoadAdData loadAdData) {
        this.handler = aHandler;
        this.container = viewGroup;
        this.activity = activity;
        this.adData = loadAdData;
    }

    @Override
    public final void onAdEvent(AdsEnum error) {
        this.adData.position++;
        // With four providers, a failure reported at index 3 makes position 4, which hides the
        // container and skips the switch below.
        if (this.adData.position >= Slave.nativeMediumProviders.size()) {
            this.container.setVisibility(View.GONE);
        }
        AdsHelper.getInstance();
        int position = this.adData.position;
        // Built before the bound check and shared by every case, so all reports from this attempt
        // continue the same chain.
        NativeAdvanceAdListener listener = new NativeAdvanceAdListener(this.handler, this.container, this.activity, this.adData);
        // Fall back to the next configured provider
        if (position < Slave.nativeMediumProviders.size()) {
            AdsProviders provider = Slave.nativeMediumProviders.get(position);
            switch (provider.provider_id) {
                case "Applovin_Native_Medium":
                    AppLovinAdsProvider.getInstance(this.activity);
                    // Reporting failure here recurses into the new listener's onAdEvent, which
                    // moves straight on to the next entry.
                    listener.onAdEvent(AdsEnum.ADS_APPLOVIN);
                    break;
                case "Inhouse_Medium":
                case "Inhouse_Medium_Deeplink": {
                    String adId = provider.ad_id;
                    System.out.println("InHouseAds.loadGridViewNativeAdsView " + adId);
                    LinearLayout parent = new LinearLayout(this.activity);
                    LinearLayout adView = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.inhouse_native, parent, false);
                    ImageView imageView = adView.findViewById(R.id.inhouse_native_icon);
                    TextView textView = adView.findViewById(R.id.inhouse_native_title);
                    RelativeLayout relativeLayout = adView.findViewById(R.id.inhouse_native_container);
                    synchronized (CampaignHandler.class) {
                    }
                    // The in-house case ends by reporting ADS_INHOUSE, which hands the slot to the
                    // next provider.
                    listener.onAdEvent(AdsEnum.ADS_INHOUSE);
                    break;
                }
                case "Admob_Native_Medium":
                    AdmobNativeAdvanced.getInstance(this.activity).loadNativeAdvance(this.activity, provider.ad_id, listener);
                    break;
                case "ApplovinMax_Mediation_Native_Mid":
                    AppLovinMaxAdsProvider.getInstance().loadNativeAdvance(this.activity, provider.ad_id, listener);
                    break;
                case "AppNext_Native_Medium": {
                    AppNextAdsUtils utils = AppNextAdsUtils.getInstance(this.activity);
                    String adId = provider.ad_id;
                    NativeAd nativeAd = utils.nativeAd;
                    // With no AppNext ad held, one is requested with the chain listener, so its
                    // result or failure continues the chain.
                    if (nativeAd == null) {
                        utils.loadNativeAdvance(this.activity, adId, listener);
                        break;
                    }
                    // A held ad with a title is bound into the medium layout and delivered at
                    // once; one without a title counts as a failure.
                    if (nativeAd.getAdTitle() != null) {
                        ViewGroup group = new LinearLayout(this.activity);
                        NativeAdView nativeAdView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.native_advance_medium, group, false);
                        utils.bindNativeAdvance(this.activity, utils.nativeAd, nativeAdView);
                        group.addView(nativeAdView);
                        listener.onAdLoaded(group);
                    } else {
                        listener.onAdEvent(AdsEnum.ADS_APPNEXT);
                    }
                    // A fresh ad is requested in both branches with a null listener. This refills
                    // the held ad for a later call without reporting back to this chain.
                    utils.loadNativeAdvance(this.activity, adId, null);
                    break;
                }
                case "Admob_Mediation_Native_Mid":
                    AdmobMediationNativeAdvanced.getInstance(this.activity);
                    listener.onAdEvent(AdsEnum.ADS_ADMOB_MEDIATION);
                    break;
                case "Facebook_Native_Medium":
                    FbAdsProvider.getInstance().loadNativeAdvance(provider.ad_id, this.activity, listener);
                    break;
                default:
                    // Unknown ids fall back to AdMob with Slave.admobNativeMediumId instead of the
                    // entry's own ad_id.
                    AdmobNativeAdvanced.getInstance(this.activity).loadNativeAdvance(this.activity, Slave.admobNativeMediumId, listener);
                    break;
            }
        }
    }

    @Override
    public final void onAdLoaded(View nativeAdViewNew) {
        // When a container exists, its old content is replaced and the method returns early.
        if (this.container != null) {
            this.container.removeAllViews();
            this.container.addView(nativeAdViewNew);
            return;
        }
        // With no container, the view goes into a new centred LinearLayout whose minimum height
        // comes from native_ad_min_height.
        LinearLayout linearLayout = new LinearLayout(this.activity);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setMinimumHeight(this.handler.getDimension(this.activity, R.dimen.native_ad_min_height));
        linearLayout.removeAllViews();
        linearLayout.addView(nativeAdViewNew);
    }
}
