package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for Google Mobile Ads (needs Google Play services): initialisation completes on the main looper and reports to its listener. */
public final class MobileAds {
    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Reports an always-empty adapter map, unlike Google Mobile Ads, which lists each
            // adapter's status.
            if (listener != null) listener.onInitializationComplete(java.util.Collections::emptyMap);
        });
    }
}
