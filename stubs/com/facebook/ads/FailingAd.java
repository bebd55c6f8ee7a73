package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in base for Facebook Audience Network's full-screen and native ads: a load fails (network error) on the main thread. */
abstract class FailingAd implements Ad {
    private final String placementId;
    AdListener listener;

    FailingAd(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, AdError.NETWORK_ERROR);
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
