package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's ad sizes. */
public final class AppLovinAdSize {
    public static final AppLovinAdSize LEADER = new AppLovinAdSize(), MREC = new AppLovinAdSize();

    private AppLovinAdSize() {
    }
}
