/*
 * A singleton with no behaviour of its own; getting it ensures the Mobile Ads SDK was initialized
 * through AdMobMediation first.
 */
package engine.app.serviceprovider;

import android.content.Context;

/** AdMob mediation's native ads: the started Mobile Ads SDK. */
public class AdmobMediationNativeAdvanced {
    private static AdmobMediationNativeAdvanced instance;

    public static synchronized AdmobMediationNativeAdvanced getInstance(Context context) {
        if (instance == null) {
            AdMobMediation.getInstance(context);
            instance = new AdmobMediationNativeAdvanced();
        }
        return instance;
    }
}
