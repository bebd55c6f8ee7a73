package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's user service: its consent dialog listener. */
public interface AppLovinUserService {
    interface OnConsentDialogDismissListener {
        void onDismiss();
    }
}
