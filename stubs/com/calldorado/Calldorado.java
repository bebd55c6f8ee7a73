package com.calldorado;

import android.content.Context;
import android.provider.Settings;

/** Stand-in for the Calldorado caller-ID SDK (not served): its entry points. */
public final class Calldorado {
    /** Log tag. */
    public static final String a = "Calldorado";

    /** Whether Android lets the app draw over other apps, which caller ID needs. */
    public static boolean c(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Starts caller ID in this process. */
    public static void f(Context context) {
        CalldoradoApplication.getInstance(context);
    }

    /** Hears whether the user allowed drawing over other apps. */
    public interface OverlayCallback {
        void a(boolean granted);
    }
}
