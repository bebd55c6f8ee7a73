package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/** Stand-in for the AppLovin SDK's ad service: b reports a failure, c a received ad, to the listener. */
public class AppLovinAdServiceImpl {
    public static void b(AppLovinAdServiceImpl service, AppLovinError error, AppLovinAdLoadListener listener) {
        listener.failedToReceiveAd(error.getCode());
    }

    public static void c(AppLovinAdServiceImpl service, AppLovinAdLoadListener listener, AppLovinAd ad) {
        listener.adReceived(ad);
    }
}
