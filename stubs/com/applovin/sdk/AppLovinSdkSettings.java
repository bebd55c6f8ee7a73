package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK's settings: accepted and unused, since no ad is requested. */
public final class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }

    public void setExtraParameter(String key, String value) {
    }

    public void setVerboseLogging(boolean verbose) {
    }
}
