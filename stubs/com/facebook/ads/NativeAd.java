package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for Facebook Audience Network's native ad: a load fails (network error) on the main thread, so it has no content. */
public class NativeAd implements Ad {
    private NativeAdListener listener;

    /**
     * The placementId is ignored here, whereas Audience Network's native ad requests by it.
     */
    public NativeAd(Context context, String placementId) {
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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, AdError.NETWORK_ERROR);
        });
    }

    public String getAdvertiserName() {
        return null;
    }
}
