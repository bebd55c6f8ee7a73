package com.calldorado.stats;

import android.content.Context;
import android.util.Log;

import com.calldorado.ad.data_models.AdProfileModel;

/** Stand-in for the Calldorado caller-ID SDK (not served): its stats, which go to the SDK's server; here
 * they are logged. */
public final class StatsReceiver {
    private static final String TAG = "StatsReceiver";

    public static void h(Context context, String event) {
        Log.d(TAG, event);
    }

    public static void k(Context context, AdProfileModel profile, String event, String zone) {
        Log.d(TAG, event + " " + zone);
    }

    public static void b(Context context, AdProfileModel profile, String event, String provider, String adUnit, String zone) {
        Log.d(TAG, event + " " + provider + " " + adUnit + " " + zone);
    }
}
