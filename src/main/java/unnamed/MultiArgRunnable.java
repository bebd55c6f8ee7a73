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

/**
 * Holds three arguments for one of four calls picked by mode. run casts them, so the constructor
 * arguments must have the types the chosen branch expects.
 */
public final class MultiArgRunnable implements Runnable {
    public final Object target, arg3, arg2, arg1;
    public final int mode;

    /**
     * obj2 is stored in arg3 and obj4 in arg1. Each call passes them as arg3, arg2, arg1, which is
     * the constructor's order.
     */
    public MultiArgRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.mode = i;
        this.target = obj;
        this.arg3 = obj2;
        this.arg2 = obj3;
        this.arg1 = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                com.applovin.impl.adview.q.a((com.applovin.impl.adview.q) this.target, (ViewGroup) this.arg3, (Context) this.arg2, (AppLovinFullscreenAdViewObserver) this.arg1);
                return;
            case 1:
                MaxFullscreenAdImpl.a((MaxFullscreenAdImpl) this.target, (String) this.arg3, (String) this.arg2, (Activity) this.arg1);
                return;
            case 2:
                com.applovin.impl.sdk.utils.m.r((AppLovinAdViewEventListener) this.target, (AppLovinAd) this.arg3, (AppLovinAdView) this.arg2, (AppLovinAdViewDisplayErrorCode) this.arg1);
                return;
            // Any mode other than 0, 1 or 2, including negative ones, reaches DefaultScheduler.a.
            default:
                DefaultScheduler.a((DefaultScheduler) this.target, (TransportContext) this.arg3, (TransportScheduleCallback) this.arg2, (EventInternal) this.arg1);
                return;
        }
    }
}
