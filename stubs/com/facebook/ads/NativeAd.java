package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network's native ad: a load fails (network error), so it has no content. */
public class NativeAd extends FailingAd {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    /** The load config and its builder in one. */
    public final class NativeLoadAdConfig {
        public NativeLoadAdConfig withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        loadAd();
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public void unregisterView() {
    }
}
