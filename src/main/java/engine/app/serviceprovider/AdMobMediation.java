/*
 * Keeps a single object whose creation calls MobileAds.initialize, so the SDK is initialized at
 * most once per process however many ad classes ask for it.
 */
package engine.app.serviceprovider;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/** AdMob mediation: the Mobile Ads SDK, started once. */
public class AdMobMediation {
    private static AdMobMediation instance;

    private AdMobMediation(Context context) {
        MobileAds.initialize(context);
    }

    public static synchronized AdMobMediation getInstance(Context context) {
        // The application context is passed so the singleton does not keep an Activity alive.
        if (instance == null) instance = new AdMobMediation(context.getApplicationContext());
        return instance;
    }
}
