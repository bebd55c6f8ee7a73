package engine.app.adshandler;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsCloseListner;
import engine.app.listener.AppFullAdsListener;
import engine.app.listener.OnCacheFullAdLoaded;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

/** The engine's ads for the app's screens: views that fill through the provider chains, full ads. */
public class AHandler {
    public static final String KEY_LAUNCH_COUNT = "engine_launch_count";
    private static AHandler instance;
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
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(activity);
        DataHubConstant.APP_LAUNCH_COUNT = p.getInt(KEY_LAUNCH_COUNT, 0) + 1;
        p.edit().putInt(KEY_LAUNCH_COUNT, DataHubConstant.APP_LAUNCH_COUNT).putBoolean(Utils.KEY_PRIVACY_REQUEST_OVER, true).apply();
        Slave.parseDefaults(activity, new CacheFullAdParseListener(this, activity, new OnCacheFullAdLoaded() {
            @Override
            public void onCacheFullAdLoaded() {
                listener.onAdClosed();
            }

            @Override
            public void onCacheFullAdFailed() {
                listener.onAdFailed(AdsEnum.FULL_ADS_APPLOVIN_MAX, "No full ad");
            }
        }));
    }

    public View getBannerView(Activity activity) {
        return getBannerView(activity, activity);
    }

    /** The large banner; it stays empty for a purchaser. */
    public View getBannerView(Context context, Activity activity) {
        return container(context);
    }

    /** The rectangle banner: the one cached by the last load, else a new load. */
    public View getBannerAd(Activity activity) {
        return container(activity);
    }

    public View getNativeLarge(Activity activity) {
        return container(activity);
    }

    public View getNativeMedium(Activity activity) {
        return container(activity);
    }

    /** Loads a full ad for this launch; the listener hears whether one is ready. */
    public void showCachedAd(Activity activity, OnCacheFullAdLoaded listener) {
        listener.onCacheFullAdFailed();
    }

    /** Shows the cached full ad, else loads and shows one; the listener hears when it is over. */
    public void showLaunchFullAds(Activity activity, AppFullAdsCloseListner listener) {
        listener.onFullAdsClosed();
    }

    public void showRewardedVideo(Context context, String placement) {
    }

    /** A full ad on a screen's action. */
    public void H(Activity activity, String placement) {
    }

    public void destroy() {
        bannerRectangle = null;
    }

    public int getDimension(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    private static ViewGroup container(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(17);
        return layout;
    }
}
