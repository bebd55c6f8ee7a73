/*
 * Loads one rectangle (300x250) banner ad for an activity, using the provider entry at a given
 * index in the server-supplied Slave.bannerRectangleProviders list. The entry's provider_id string
 * picks the branch. Some branches pass the work to a provider helper. Others build the ad view
 * here and attach a listener wrapper that reports back to the caller's AppAdsListener. Missing ad
 * ids and listener setup errors are reported as an AdsEnum event on that listener.
 */
package engine.app.enginev4;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.q4u.internetblocker.R;

import engine.app.listener.AppAdsListener;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;
import engine.app.serviceprovider.AdMobAds;
import engine.app.serviceprovider.AdMobMediation;
import engine.app.serviceprovider.AppLovinAdsListener;
import engine.app.serviceprovider.AppLovinAdsProvider;
import engine.app.serviceprovider.AppLovinMaxAdsListener;
import engine.app.serviceprovider.AppLovinMaxAdsProvider;
import engine.app.serviceprovider.AppNextAdsUtils;
import engine.app.serviceprovider.FbAdsListener;
import engine.app.serviceprovider.FbAdsProvider;
import engine.app.serviceprovider.InHouseAds;

public class AdsHelper {

    /**
     * Shared singleton, created lazily by getInstance.
     */
    public static AdsHelper instance ;

    /**
     * The second null check inside the lock means two threads that both saw null still create only
     * one instance.
     */
    public static AdsHelper getInstance() {

        if(instance == null){
            synchronized (AdsHelper.class){
                if(instance == null){
                    instance = new AdsHelper();
                }
            }
        }

        return instance ;
    }

    /**
     * Loads the rectangle banner for the provider at index currentProvider in
     * Slave.bannerRectangleProviders, reporting through appAdsListener.
     */
    public final void loadAd(Activity activity , int currentProvider , AppAdsListener appAdsListener){

        // Only the upper bound is checked: an index past the end returns without any listener
        // event. A negative index reaches get and throws IndexOutOfBoundsException.
        if(currentProvider >= Slave.bannerRectangleProviders.size()){
            return;
        }

        AdsProviders adsProviders = Slave.bannerRectangleProviders.get(currentProvider);

        // A null provider_id would throw NullPointerException here, since switching on a String
        // calls its hashCode.
        switch (adsProviders.provider_id){

            // This branch only initializes the mediation helper and reports ADS_ADMOB_MEDIATION at
            // once; no banner is loaded here.
            case "Admob_Mediation_Banner_Rect" :
                AdMobMediation.getInstance(activity);
                appAdsListener.onAdEvent(AdsEnum.ADS_ADMOB_MEDIATION);
                break ;
            case "Admob_Banner_Rectangle" :
                AdMobAds.getInstance(activity).loadRectangleBanner(activity,adsProviders.ad_id,appAdsListener);
                break ;

            case "Applovin_Banner_Rectangle" :
                AppLovinAdsProvider.getInstance(activity);
                AppLovinAdView appLovinAdView = new AppLovinAdView(AppLovinAdSize.MREC, activity );

                // Centers the ad within the view
                appLovinAdView.setGravity(Gravity.CENTER);
                // If attaching the listener fails, ADS_APPLOVIN is reported, but loadNextAd below
                // still runs.
                try {
                    appLovinAdView.setAdLoadListener(new AppLovinAdsListener(appLovinAdView, appAdsListener));
                }catch (Exception ex){
                    ex.getMessage();
                    appAdsListener.onAdEvent(AdsEnum.ADS_APPLOVIN);
                    ex.printStackTrace();
                }
                appLovinAdView.loadNextAd();
                break;
            case "AppNext_Banner_Rectangle" :
                AppNextAdsUtils.getInstance(activity).loadRectangleBanner(activity,adsProviders.ad_id,appAdsListener);
                break ;

            case "Facebook_Banner_Rectangle" :
                FbAdsProvider fbAdsProvider = FbAdsProvider.getInstance();
                String fbAdId = adsProviders.ad_id;
                // A null or empty id reports ADS_FACEBOOK without building a view. An id of only
                // spaces passes this check and is trimmed to empty below.
                if (fbAdId != null && !fbAdId.equals("")) {
                    // The view is stored on the shared FbAdsProvider instance and replaces any
                    // view held from an earlier call.
                    fbAdsProvider.adView = new AdView(activity, fbAdId.trim(), AdSize.RECTANGLE_HEIGHT_250);
                    try {
                        AdView.AdViewLoadConfig loadConfig = fbAdsProvider.adView.buildLoadAdConfig()
                                .withAdListener(new FbAdsListener(fbAdsProvider.adView, appAdsListener)).build();
                        fbAdsProvider.adView.loadAd(loadConfig);
                    } catch (Exception ex) {
                        ex.getMessage();
                        appAdsListener.onAdEvent(AdsEnum.ADS_FACEBOOK);
                        ex.printStackTrace();
                    }
                } else {
                    appAdsListener.onAdEvent(AdsEnum.ADS_FACEBOOK);
                }
                break ;

            case "ApplovinMax_Mediation_Banner_Rect" :
                AppLovinMaxAdsProvider.getInstance();
                String maxAdId = adsProviders.ad_id;
                // Same null or empty check as the Facebook branch, reporting ADS_APPLOVIN_MAX
                // instead.
                if (maxAdId != null && !maxAdId.equals("")) {
                    MaxAdView maxAdView = new MaxAdView(maxAdId.trim(), MaxAdFormat.MREC, activity);
                    try {
                        maxAdView.setListener(new AppLovinMaxAdsListener(maxAdView, appAdsListener));
                    } catch (Exception ex) {
                        ex.getMessage();
                        appAdsListener.onAdEvent(AdsEnum.ADS_APPLOVIN_MAX);
                        ex.printStackTrace();
                    }
                    // The MREC size of 300x250 dp is converted to pixels for this device's
                    // density.
                    int width = AppLovinSdkUtils.dpToPx(activity, 300);
                    int height = AppLovinSdkUtils.dpToPx(activity, 250);
                    maxAdView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                    // background color resource of the ad view
                    maxAdView.setBackgroundColor(ContextCompat.getColor(activity, R.color.ad_banner_background));
                    maxAdView.loadAd();
                } else {
                    appAdsListener.onAdEvent(AdsEnum.ADS_APPLOVIN_MAX);
                }
                break ;

            // Both in-house ids share one loader, which takes no ad id from the entry.
            case "Inhouse_Banner_Rectangle" :
            case "Inhouse_Banner_Rectangle_Deeplink" :
                new InHouseAds().loadRectangleBanner(activity,appAdsListener);
                break ;

            // An unrecognized provider_id falls back to AdMob, using
            // Slave.ADMOB_BANNER_ID_RECTANGLE instead of the entry's own ad_id.
            default:
                AdMobAds.getInstance(activity).loadRectangleBanner(activity,Slave.ADMOB_BANNER_ID_RECTANGLE,appAdsListener);
                break ;


        }




    }

}
