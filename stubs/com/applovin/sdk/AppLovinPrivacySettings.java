package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK's privacy flags: accepted and unused, since no ad is requested. */
public final class AppLovinPrivacySettings {
    /**
     * Both flags are dropped here, whereas AppLovin's SDK stores them.
     */
    public static void setDoNotSell(boolean doNotSell, Context context) {
    }

    public static void setHasUserConsent(boolean consent, Context context) {
    }

    public static void setIsAgeRestrictedUser(boolean restricted, Context context) {
    }
}
