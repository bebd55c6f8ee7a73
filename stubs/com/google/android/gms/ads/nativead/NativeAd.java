package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads' native ad (none is ever loaded here). */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract String getHeadline();
}
