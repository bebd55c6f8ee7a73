package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for Google Mobile Ads' native ad view: a plain FrameLayout. */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
    }

    /**
     * Does nothing, unlike Google Mobile Ads, which binds the ad to its views.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
