/*
 * Hands the app's screens their ad views and full-screen ads, and starts the engine at splash.
 * Each view getter returns an empty centred LinearLayout at once. Unless Slave reports the user
 * ads-free, it then starts a fallback chain that fills the layout later; the rectangle banner can
 * instead reuse bannerRectangle. Full ads go through FullAdsChain, which walks a Slave provider
 * list one entry at a time and moves on at each failure. Slave's provider lists start empty, so a
 * chain started before initSplash has parsed the config ends at once.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import engine.app.PrintLog;
import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.AdsHelper;
import engine.app.enginev4.LoadAdData;
import engine.app.inapp.BillingListActivityNew;
import engine.app.listener.AppAdsListener;
import engine.app.listener.AppFullAdsCloseListner;
import engine.app.listener.AppFullAdsListener;
import engine.app.listener.OnCacheFullAdLoaded;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;
import engine.app.serviceprovider.AppLovinMaxAdsProvider;
import engine.app.serviceprovider.Utils;

/** The engine's ads for the app's screens: views that fill through the provider chains, full ads. */
public class AHandler {
    /**
     * Default-preferences key for the number of launches counted so far; each initSplash call adds
     * one.
     */
    public static final String KEY_LAUNCH_COUNT = "engine_launch_count";
    /**
     * volatile so the double-checked getInstance never hands another thread a half-built instance.
     */
    private static volatile AHandler instance;
    /**
     * The rectangle banner kept for reuse: getBannerAd moves it into each new container, and
     * destroy drops it. Nothing in this class assigns it a view.
     */
    public BannerRactangleCaching bannerRectangle;

    public static AHandler getInstance() {
        if (instance == null) {
            synchronized (AHandler.class) {
                if (instance == null) instance = new AHandler();
            }
        }
        return instance;
    }

    /**
     * Consent is over: counts this launch and parses the config, then caches the full ad on the
     * launches the config names. The splash hears onAdClosed when one is ready (the adapters'
     * convention), onAdFailed when none could be had.
     */
    public void initSplash(Activity activity, AppFullAdsListener listener) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The first launch counts as 1; with 4 stored, APP_LAUNCH_COUNT becomes 5 and 5 is written
        // back.
        DataHubConstant.APP_LAUNCH_COUNT = preferences.getInt(KEY_LAUNCH_COUNT, 0) + 1;
        // apply writes in the background, but APP_LAUNCH_COUNT is already set in memory, so
        // readers in this process see the new count at once.
        preferences.edit().putInt(KEY_LAUNCH_COUNT, DataHubConstant.APP_LAUNCH_COUNT).putBoolean(Utils.KEY_PRIVACY_REQUEST_OVER, true).apply();
        // parseDefaults calls this listener after its parse attempt, whether or not the asset
        // could be read, so the splash always hears one of the two outcomes below.
        Slave.parseDefaults(activity, new CacheFullAdParseListener(this, activity, new OnCacheFullAdLoaded() {
            @Override
            public void onCacheFullAdLoaded() {
                listener.onAdClosed();
            }

            @Override
            public void onCacheFullAdFailed() {
                // The failure always names FULL_ADS_APPLOVIN_MAX as its source, whichever provider
                // was tried.
                listener.onAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, "No full ad");
            }
        }));
        // The engine's start: owned purchases of the config's plans set Slave's plan flags.
        BillingListActivityNew.checkPurchases(activity.getApplicationContext(), new BillingListActivityNew.PlanFlags());
    }

    public View getBannerView(Activity activity) {
        // The activity serves as both the views' context and the ad's activity.
        return getBannerView(activity, activity);
    }

    /** The large banner through Slave.bannerLargeProviders; it stays empty for an ads-free user. */
    public View getBannerView(Context context, Activity activity) {
        // The container is returned before any ad has loaded, so callers add it to their layout as
        // it is.
        ViewGroup container = container(context);
        if (!Slave.isAdsFree(context)) start(new BannerLargeAdListener(this, container, chain(), context));
        return container;
    }

    /** The rectangle banner: the one cached by the last load, else a load through AdsHelper. */
    public View getBannerAd(Activity activity) {
        ViewGroup container = container(activity);
        if (Slave.isAdsFree(activity)) return container;
        if (bannerRectangle != null) {
            // A View can have only one parent, so the cached banner is taken out of the previous
            // screen's container first; addView would otherwise throw IllegalStateException.
            if (bannerRectangle.getParent() != null) ((ViewGroup) bannerRectangle.getParent()).removeView(bannerRectangle);
            container.addView(bannerRectangle);
        } else {
            // With no cached banner, a fresh LoadAdData starts the load and the listener gets this
            // container to fill.
            AdsHelper.getInstance().loadAd(activity, 0, new BannerRectangleAdListener(this, new LoadAdData(), activity, container));
        }
        return container;
    }

    public View getNativeLarge(Activity activity) {
        ViewGroup container = container(activity);
        // Same pattern as getBannerView, with the large native listener.
        if (!Slave.isAdsFree(activity)) start(new NativeAdvanceAdListener(this, container, activity, chain()));
        return container;
    }

    public View getNativeMedium(Activity activity) {
        ViewGroup container = container(activity);
        // Same pattern again, with the medium native listener.
        if (!Slave.isAdsFree(activity)) start(new NativeAdvanceSmallAdListener(this, container, activity, chain()));
        return container;
    }

    /** Loads a full ad for this launch; the listener hears whether one is ready. */
    public void showCachedAd(Activity activity, OnCacheFullAdLoaded listener) {
        // An ads-free user gets the failure at once and nothing is loaded; otherwise the chain
        // runs with show false, so a loaded ad is only reported.
        if (Slave.isAdsFree(activity)) listener.onCacheFullAdFailed();
        else new FullAdsChain(activity, Slave.fullAdsProviders, false, listener, null).next();
    }

    /** Shows the cached full ad, else loads and shows one; the listener hears when it is over. */
    public void showLaunchFullAds(Activity activity, AppFullAdsCloseListner listener) {
        showFullAds(activity, Slave.fullAdsProviders, listener);
    }

    public void showRewardedVideo(Context context, String placement) {
        // Only an Activity can host the ad, so any other context, or an ads-free user, gets
        // nothing. The placement is not read. The chain runs with show true and no listeners.
        if (context instanceof Activity && !Slave.isAdsFree(context)) new FullAdsChain((Activity) context, Slave.rewardedVideoProviders, true, null, null).next();
    }

    /** A full ad on a screen's action. */
    public void showFullAds(Activity activity, String placement) {
        // The placement is not read, and no listener hears when the ad ends.
        showFullAds(activity, Slave.fullAdsProviders, null);
    }

    private void showFullAds(Activity activity, List<AdsProviders> providers, AppFullAdsCloseListner listener) {
        FullAdsChain chain = new FullAdsChain(activity, providers, true, null, listener);
        // For an ads-free user the chain ends at once through onAdShown, so the close listener
        // still hears onFullAdsClosed and the caller's flow goes on.
        if (Slave.isAdsFree(activity)) chain.onAdShown();
        else if (!AppLovinMaxAdsProvider.getInstance().showFullAds(chain)) chain.next();
    }

    /** Drops the cached rectangle banner and interstitial. */
    public void destroy() {
        bannerRectangle = null;
        AppLovinMaxAdsProvider.getInstance().interstitialAd = null;
    }

    public int getDimension(Context context, int resId) {
        // getDimensionPixelSize rounds to whole pixels and gives at least 1 pixel for a non-zero
        // size.
        return context.getResources().getDimensionPixelSize(resId);
    }

    private static ViewGroup container(Context context) {
        // Every getter gets its own new layout, centred so that a smaller ad sits in the middle.
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    private static LoadAdData chain() {
        LoadAdData data = new LoadAdData();
        // -1 because the failure that start sends steps the position to 0, so entry 0 is the first
        // provider tried.
        data.position = -1;
        return data;
    }

    /** A chain's listener moves on before it loads, so a chain starts as a failure before entry 0. */
    private static void start(AppAdsListener listener) {
        listener.onAdEvent(null);
    }

    /**
     * Walks a full-ad provider list. The adapters report a loaded ad as onAdClosed and the end of
     * a shown one as onAdShown (see AppLovinMaxFullAdsListener).
     */
    static class FullAdsChain implements AppFullAdsListener {
        final Activity activity;
        final List<AdsProviders> providers;
        /**
         * true: show the loaded ad now; false: only report it to cacheListener.
         */
        final boolean show;
        /**
         * Either listener may be null, but cacheListener must be set when show is false, because
         * onAdClosed then calls it without a check.
         */
        final OnCacheFullAdLoaded cacheListener;
        final AppFullAdsCloseListner closeListener;
        /**
         * -1 so the first next() moves to entry 0.
         */
        int position = -1;

        FullAdsChain(Activity activity, List<AdsProviders> providers, boolean show, OnCacheFullAdLoaded cacheListener, AppFullAdsCloseListner closeListener) {
            this.activity = activity;
            this.providers = providers;
            this.show = show;
            this.cacheListener = cacheListener;
            this.closeListener = closeListener;
        }

        void next() {
            // Past the last entry the chain has failed. A cache listener hears the failure, and
            // onAdShown tells the close listener, so a waiting screen goes on either way. With two
            // providers: -1→0, a failure 0→1, another 1→2, and 2 >= 2 ends the chain.
            if (++position >= providers.size()) {
                if (cacheListener != null) cacheListener.onCacheFullAdFailed();
                onAdShown();
                return;
            }
            AdsProviders provider = providers.get(position);
            // Only these two provider ids are loaded here. Any other id is skipped by calling next
            // again, so a list of only unknown ids ends in the failure branch.
            switch (provider.provider_id) {
                case "ApplovinMax_Mediation_FullAds":
                    AppLovinMaxAdsProvider.getInstance().loadFullAds(activity, provider.ad_id, this);
                    break;
                case "ApplovinMax_Mediation_Rewarded":
                    AppLovinMaxAdsProvider.getInstance().loadRewardedVideo(activity, provider.ad_id, this);
                    break;
                default:
                    next();
            }
        }

        @Override
        public void onAdClosed() {
            // A chain without show reports the ad ready and stops. A chain with show shows it now,
            // and if AppLovinMaxAdsProvider cannot show it, the next provider is tried.
            if (!show) cacheListener.onCacheFullAdLoaded();
            else if (!AppLovinMaxAdsProvider.getInstance().showFullAds(this)) next();
        }

        @Override
        public void onAdShown() {
            // Reached both when a shown ad ends and when the chain runs out, so the close listener
            // is told in either case.
            if (closeListener != null) closeListener.onFullAdsClosed();
        }

        @Override
        public void onAdFailed(AdsEnum adsEnum, String error) {
            PrintLog.print("full ads failed " + adsEnum + " " + error);
            // Each failure moves one entry down the list.
            next();
        }
    }
}
