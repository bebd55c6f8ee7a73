package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

/** Stand-in for AppLovin MAX's interstitial: its load fails (no network), so it is never ready; once
 * destroyed it reports nothing. */
public class MaxInterstitialAd extends MaxFullscreenAdImpl {
    public MaxInterstitialAd(String adUnitId, Context context) {
        super(adUnitId);
    }

    public void destroy() {
        setListener(null);
    }
}
