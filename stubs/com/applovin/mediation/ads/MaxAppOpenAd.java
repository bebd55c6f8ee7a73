package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

/** Stand-in for AppLovin MAX's app-open ad: its load fails (no network), so it is never ready. */
public class MaxAppOpenAd extends MaxFullscreenAdImpl {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }
}
