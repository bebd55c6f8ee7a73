package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinErrorCodes;

/** Stand-in for the AppLovin SDK's banner view: a plain view whose load fails (no network) on the main thread. */
public class AppLovinAdView extends RelativeLayout {
    private AppLovinAdLoadListener loadListener;

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    /**
     * Nothing is fetched even when online: the listener hears NO_NETWORK on the next main-loop
     * turn.
     */
    public void loadNextAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadListener != null) loadListener.failedToReceiveAd(AppLovinErrorCodes.NO_NETWORK);
        });
    }
}
