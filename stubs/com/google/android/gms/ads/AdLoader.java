package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for Google Mobile Ads' native ad loader: a load fails (network error) on the main thread. */
public class AdLoader {
    private AdListener listener;

    public void loadAd(AdRequest request) {
        LoadAdError.postNoNetwork(e -> {
            if (listener != null) listener.onAdFailedToLoad(e);
        });
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        /**
         * Ignores the listener, unlike Google Mobile Ads, which passes it each loaded native ad.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.listener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
