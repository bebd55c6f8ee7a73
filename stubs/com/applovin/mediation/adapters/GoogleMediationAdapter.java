package com.applovin.mediation.adapters;

import android.util.Log;

/** Stand-in for AppLovin MAX's Google (AdMob) adapter: its log only. */
public class GoogleMediationAdapter {
    public void log(String message) {
        Log.d("GoogleMediationAdapter", message);
    }
}
