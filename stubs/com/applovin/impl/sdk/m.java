package com.applovin.impl.sdk;

import android.app.Activity;

import com.applovin.sdk.AppLovinUserService;

/** Stand-in for the AppLovin SDK's consent flow (internal name m): d reports the dialog dismissed. */
public class m {
    public static void d(m target, AppLovinUserService.OnConsentDialogDismissListener listener, Activity activity) {
        if (listener != null) listener.onDismiss();
    }
}
