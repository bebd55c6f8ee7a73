/*
 * Gets the AppLovin SDK instance once, with the application context, on the first getInstance
 * call; the object itself only records that this has happened.
 */
package engine.app.serviceprovider;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

/** The AppLovin SDK for the engine's AppLovin ads. */
public class AppLovinAdsProvider {
    private static AppLovinAdsProvider instance;

    private AppLovinAdsProvider(Context context) {
        AppLovinSdk.getInstance(context);
    }

    public static synchronized AppLovinAdsProvider getInstance(Context context) {
        if (instance == null) instance = new AppLovinAdsProvider(context.getApplicationContext());
        return instance;
    }
}
