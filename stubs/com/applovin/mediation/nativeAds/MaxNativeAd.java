package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;

/** Stand-in for AppLovin MAX's native ad content (none is ever loaded here). */
public interface MaxNativeAd {
    float getMediaContentAspectRatio();

    MaxNativeAdImage getMainImage();

    interface MaxNativeAdImage {
        Drawable getDrawable();
    }
}
