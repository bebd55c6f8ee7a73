package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

/** Stand-in for AppLovin MAX's loaded ad (none is ever loaded here). */
public interface MaxAd {
    String getNetworkName();

    double getRevenue();

    MaxAdWaterfallInfo getWaterfall();

    MaxNativeAd getNativeAd();
}
