package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/** Stand-in for Facebook Audience Network's banner view: a plain view whose load fails (network error) on the main thread. */
public class AdView extends RelativeLayout implements Ad {
    private AdListener listener;

    /**
     * The placementId and size are ignored here, whereas Audience Network's banner takes its
     * height from size.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /** The load config and its builder in one. */
    public final class AdViewLoadConfig {
        public AdViewLoadConfig withAdListener(AdListener adListener) {
            listener = adListener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, AdError.NETWORK_ERROR);
        });
    }
}
