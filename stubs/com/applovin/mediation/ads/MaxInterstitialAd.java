package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

/** Stand-in for AppLovin MAX's interstitial: its load fails (no network), so it is never ready. */
public class MaxInterstitialAd extends MaxFullscreenAdImpl {
    public MaxInterstitialAd(String adUnitId, Context context) {
        super(adUnitId);
    }
}
