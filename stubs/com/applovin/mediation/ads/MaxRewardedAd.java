package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

/** Stand-in for AppLovin MAX's rewarded ad: its load fails (no network), so it is never ready. */
public class MaxRewardedAd extends MaxFullscreenAdImpl {
    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Gives a new instance on each call, unlike MAX, which reuses one instance per ad unit id.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Context context) {
        return new MaxRewardedAd(adUnitId);
    }
}
