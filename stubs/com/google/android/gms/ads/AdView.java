package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Google Mobile Ads' banner view: a plain view whose load fails (network error) on the main thread. */
public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Never checks that a size and unit ID were set, unlike Google Mobile Ads, which throws then.
     */
    public void loadAd(AdRequest request) {
        LoadAdError.postNoNetwork(e -> {
            if (listener != null) listener.onAdFailedToLoad(e);
        });
    }

    public void destroy() {
        listener = null;
    }
}
