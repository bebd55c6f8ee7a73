/*
 * Defers one of four static calls that each take a target and three arguments, all stored untyped
 * and cast only when run() executes. Mode 0 passes a q with a ViewGroup, a Context and a
 * fullscreen observer to q.a. Mode 1 passes a MaxFullscreenAdImpl, two strings and an Activity.
 * Mode 2 hands an ad event listener, an ad, a view and a display error code to m.r. Any other mode
 * goes through DefaultScheduler.a with a transport context, a callback and an event.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.sdk.AppLovinAd;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

public final class MultiArgRunnable implements Runnable {
    /**
     * The fields are untyped so that one class serves every mode. A wrong type for the chosen mode
     * surfaces as ClassCastException only when run() is called, not at construction.
     */
    public final Object target, first, second, third;
    public final int mode;

    public MultiArgRunnable(Object target, Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                com.applovin.impl.adview.q.a((com.applovin.impl.adview.q) this.target, (ViewGroup) this.first, (Context) this.second, (AppLovinFullscreenAdViewObserver) this.third);
                return;
            case 1:
                MaxFullscreenAdImpl.a((MaxFullscreenAdImpl) this.target, (String) this.first, (String) this.second, (Activity) this.third);
                return;
            case 2:
                com.applovin.impl.sdk.utils.m.r((AppLovinAdViewEventListener) this.target, (AppLovinAd) this.first, (AppLovinAdView) this.second, (AppLovinAdViewDisplayErrorCode) this.third);
                return;
            default:
                DefaultScheduler.a((DefaultScheduler) this.target, (TransportContext) this.first, (TransportScheduleCallback) this.second, (EventInternal) this.third);
                return;
        }
    }
}
