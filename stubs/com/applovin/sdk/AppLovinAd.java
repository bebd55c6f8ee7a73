package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's ad (none is ever received here). */
public interface AppLovinAd {
}
