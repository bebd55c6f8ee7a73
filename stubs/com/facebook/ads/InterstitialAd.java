package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network's interstitial: a load fails (network error), so it never shows. */
public class InterstitialAd extends FailingAd {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /** The load config and its builder in one. */
    public final class InterstitialLoadAdConfig {
        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        loadAd();
    }

    public boolean show() {
        return false;
    }
}
