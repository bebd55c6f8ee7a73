/*
 * Rectangle-banner version of the fallback chain. On each failure it bumps the shared LoadAdData
 * position and leaves provider choice to AdsHelper.loadAd, passing a fresh listener over the same
 * state. On success it wraps the banner in a new BannerRactangleCaching view, keeps that view on
 * the handler and shows it in the container.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.AdsHelper;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppAdsListener;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;


class BannerRectangleAdListener implements AppAdsListener {
    public final Activity activity;
    public final LoadAdData adData;
    public final AHandler handler;
    public final ViewGroup container;

    public BannerRectangleAdListener(AHandler aHandler, LoadAdData loadAdData, Activity activity, ViewGroup viewGroup) {
        this.handler = aHandler;
        this.adData = loadAdData;
        this.activity = activity;
        this.container = viewGroup;
    }

    @Override
    public final void onAdEvent(AdsEnum error) {
        this.adData.position++;
        AdsHelper.getInstance().loadAd(this.activity, this.adData.position, new BannerRectangleAdListener(this.handler, this.adData, this.activity, this.container));
    }

    @Override
    public final void onAdLoaded(View bannerView) {
        // Only onAdEvent moves position, so it still indexes the provider that succeeded; banners
        // from ApplovinMax_Mediation_Banner_Rect are not placed here.
        if (!Slave.bannerRectangleProviders.get(this.adData.position).provider_id.equals("ApplovinMax_Mediation_Banner_Rect")) {
            this.handler.bannerRectangle = new BannerRactangleCaching(this.activity);
            this.handler.bannerRectangle.removeAllViews();
            this.handler.bannerRectangle.addView(bannerView);
            this.container.removeAllViews();
            this.container.addView(this.handler.bannerRectangle);
        }
    }
}
