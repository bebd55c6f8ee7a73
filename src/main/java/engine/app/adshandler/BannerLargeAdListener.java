/*
 * Drives the fallback chain for the large banner slot. Each failure reported to onAdEvent moves
 * the shared LoadAdData position forward and asks the provider at that index in
 * Slave.bannerLargeProviders to load, handing it a fresh listener built over the same handler,
 * container, data and context. Every listener in the chain shares one LoadAdData, so the position
 * keeps climbing across attempts. The chain ends when a provider calls onAdLoaded, which swaps the
 * banner into the container, or when the list runs out and the container is hidden.
 */
package engine.app.adshandler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.AdsHelper;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppAdsListener;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;
import engine.app.serviceprovider.AdMobAds;
import engine.app.serviceprovider.AppLovinAdsListener;
import engine.app.serviceprovider.AppLovinAdsProvider;
import engine.app.serviceprovider.AppNextAdsUtils;
import engine.app.serviceprovider.FbAdsListener;
import engine.app.serviceprovider.FbAdsProvider;
import engine.app.serviceprovider.InHouseAds;


class BannerLargeAdListener implements AppAdsListener {
    /**
     * Shared with every listener created down the chain; its position is the index of the provider
     * now being tried.
     */
    public final LoadAdData adData;
    public final Context context;
    public final AHandler handler;
    public final ViewGroup container;

    public BannerLargeAdListener(AHandler aHandler, ViewGroup viewGroup, LoadAdData loadAdData, Context context) {
        this.handler = aHandler;
        this.container = viewGroup;
        this.adData = loadAdData;
        this.context = context;
    }

    @Override
    public final void onAdEvent(AdsEnum error) {
        // The index moves first, so it points at the next provider. With three providers and a
        // failure at index 2, position becomes 3 and the slot is hidden below.
        this.adData.position++;
        if (this.adData.position >= Slave.bannerLargeProviders.size()) {
            // Hidden only when no provider is left; the same bound guards the request below, so
            // nothing is loaded in that case.
            this.container.setVisibility(View.GONE);
        }
        AdsHelper.getInstance();
        int position = this.adData.position;
        // The new listener shares adData, so any failure it reports moves the same counter on
        // again.
        BannerLargeAdListener listener = new BannerLargeAdListener(this.handler, this.container, this.adData, this.context);
        // Fall back to the next configured provider
        if (position < Slave.bannerLargeProviders.size()) {
            AdsProviders provider = Slave.bannerLargeProviders.get(position);
            // An unrecognised id falls to default, which loads AdMob with Slave.admobBannerLargeId
            // rather than the entry's own ad_id.
            switch (provider.provider_id) {
                case "Inhouse_Banner_Large":
                    new InHouseAds().loadBannerLarge(this.context, listener);
                    break;
                case "AppNext_Banner_Large":
                    AppNextAdsUtils.getInstance(this.context).loadBannerLarge(this.context, provider.ad_id, listener);
                    break;
                case "Admob_Banner_Large":
                    AdMobAds.getInstance(this.context).loadBannerLarge(this.context, provider.ad_id, listener);
                    break;
                case "Applovin_Banner_Large": {
                    AppLovinAdsProvider.getInstance(this.context);
                    AppLovinAdView appLovinAdView = new AppLovinAdView(AppLovinAdSize.LEADER, this.context);
                    appLovinAdView.setGravity(13);
                    try {
                        // If the listener cannot be registered, ADS_APPLOVIN is reported so the
                        // chain moves to the next entry.
                        appLovinAdView.setAdLoadListener(new AppLovinAdsListener(appLovinAdView, listener));
                    } catch (Exception e) {
                        e.getMessage();
                        listener.onAdEvent(AdsEnum.ADS_APPLOVIN);
                        e.printStackTrace();
                    }
                    appLovinAdView.loadNextAd();
                    break;
                }
                case "Facebook_Banner_Large": {
                    FbAdsProvider fbAdsProvider = FbAdsProvider.getInstance();
                    String adId = provider.ad_id;
                    // A null or empty ad id skips the request and reports ADS_FACEBOOK at once,
                    // passing the slot to the next provider.
                    if (adId != null && !adId.equals("")) {
                        // The view is stored on the shared FbAdsProvider instance and replaces any
                        // view held there. BANNER_HEIGHT_90 gives the 90dp-tall large format.
                        fbAdsProvider.adView = new AdView(this.context, adId.trim(), AdSize.BANNER_HEIGHT_90);
                        try {
                            AdView.AdViewLoadConfig config = fbAdsProvider.adView.buildLoadAdConfig()
                                    .withAdListener(new FbAdsListener(fbAdsProvider.adView, listener)).build();
                            fbAdsProvider.adView.loadAd(config);
                        } catch (Exception e) {
                            e.getMessage();
                            listener.onAdEvent(AdsEnum.ADS_FACEBOOK);
                            e.printStackTrace();
                        }
                    } else {
                        listener.onAdEvent(AdsEnum.ADS_FACEBOOK);
                    }
                    break;
                }
                default:
                    AdMobAds.getInstance(this.context).loadBannerLarge(this.context, Slave.admobBannerLargeId, listener);
                    break;
            }
        }
    }

    @Override
    public final void onAdLoaded(View bannerView) {
        // Replaces whatever the container holds with the loaded banner; with a null container the
        // view is not placed.
        if (this.container != null) {
            this.container.removeAllViews();
            this.container.addView(bannerView);
        }
    }
}
