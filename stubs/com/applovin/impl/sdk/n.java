package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/** Stand-in for the AppLovin SDK's core (internal name n): initialisation completes and reports to the listener. */
public class n {
    public boolean initialized;

    public static void a(n core, AppLovinSdk.SdkInitializationListener listener) {
        core.initialized = true;
        if (listener != null) listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public static void f(n core, AppLovinSdk.SdkInitializationListener listener) {
        a(core, listener);
    }
}
