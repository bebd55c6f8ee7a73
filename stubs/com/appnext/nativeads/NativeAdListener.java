package com.appnext.nativeads;

import com.appnext.core.AppnextError;

/** Stand-in for AppNext's native ad listener. */
public abstract class NativeAdListener {
    public void onAdLoaded(NativeAd ad) {
    }

    public void onError(NativeAd ad, AppnextError error) {
    }
}
