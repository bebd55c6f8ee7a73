package com.applovin.mediation.adapters;

import android.util.Log;

/** Stand-in for AppLovin MAX's Google Ad Manager adapter: its log only. */
public class GoogleAdManagerMediationAdapter {
    public void log(String message) {
        Log.d("GoogleAdManagerMediationAdapter", message);
    }
}
