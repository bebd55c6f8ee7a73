package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/** Stand-in for AppLovin MAX's full-screen ad core (interstitial, app-open, rewarded): a load fails (no network) on the main thread. */
public class MaxFullscreenAdImpl {
    private final String adUnitId;
    private MaxAdListener listener;

    protected MaxFullscreenAdImpl(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(MaxFullscreenAdImpl ad, String placement, String customData, Activity activity) {
        ad.showAd();
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_NETWORK, "No network"));
        });
    }

    /**
     * Always false, and showAd does nothing, so the listener never hears a display, a click or a
     * hide.
     */
    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
