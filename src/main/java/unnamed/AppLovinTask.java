/*
 * Packs one of seven deferred AppLovin SDK calls into a single Runnable, chosen by an integer type
 * code. A constructor stores a target and two arguments, and run() casts them back and forwards
 * them to the static method that matches the type. Types 0 and 1 pass an AppLovinError or an
 * AppLovinAd together with an AppLovinAdLoadListener, type 2 passes a postback listener, and types
 * 3 to 5 reach other SDK classes. The stored objects must fit the casts for their type, or run()
 * throws ClassCastException.
 */
package unnamed;

import android.app.Activity;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.ae;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinUserService;

import java.util.Map;

public final class AppLovinTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object first;
    public final Object second;

    /**
     * Fixes the type at 1, so run() hands the listener and then the ad to AppLovinAdServiceImpl.c.
     */
    public AppLovinTask(AppLovinAdServiceImpl appLovinAdServiceImpl, AppLovinAdLoadListener appLovinAdLoadListener, AppLovinAd appLovinAd) {
        this.type = 1;
        this.target = appLovinAdServiceImpl;
        this.first = appLovinAdLoadListener;
        this.second = appLovinAd;
    }

    /**
     * Takes target, second and first, in that order.
     */
    public AppLovinTask(Object target, Object second, Object first, int type) {
        // Nothing here checks that the type matches the classes of the arguments; a mismatch only
        // shows up as a ClassCastException when run() executes.
        this.type = type;
        this.target = target;
        this.second = second;
        this.first = first;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each branch casts target, second and first back to the classes its call needs; case 1
        // passes first before second, while the other cases pass second first.
        switch (this.type) {
            case 0:
                AppLovinAdServiceImpl.b((AppLovinAdServiceImpl) this.target, (AppLovinError) this.second, (AppLovinAdLoadListener) this.first);
                return;
            case 1:
                AppLovinAdServiceImpl.c((AppLovinAdServiceImpl) this.target, (AppLovinAdLoadListener) this.first, (AppLovinAd) this.second);
                return;
            case 2:
                ae.b((ae) this.target, (com.applovin.impl.sdk.network.i) this.second, (AppLovinPostbackListener) this.first);
                return;
            case 3:
                com.applovin.impl.sdk.f.b((com.applovin.impl.sdk.f.a) this.target, (String) this.second, (String) this.first);
                return;
            case 4:
                com.applovin.impl.sdk.m.d((com.applovin.impl.sdk.m) this.target, (AppLovinUserService.OnConsentDialogDismissListener) this.second, (Activity) this.first);
                return;
            case 5:
                com.applovin.impl.sdk.r.a((com.applovin.impl.sdk.r) this.target, (com.applovin.impl.sdk.r.a) this.second, (Map) this.first);
                return;
            default:
                // Any type outside 0 to 5 lands here; first is passed on uncast as an Object, and
                // second must be a Long or null.
                com.applovin.impl.sdk.u.b((com.applovin.impl.sdk.u) this.target, (Long) this.second, this.first);
                return;
        }
    }
}
