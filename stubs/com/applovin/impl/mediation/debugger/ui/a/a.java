package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Activity;
import android.content.DialogInterface;

/** Stand-in for AppLovin MAX's mediation debugger screen (internal name a): its dialog's dismissal closes it. */
public class a extends Activity {
    public static void c(a activity, DialogInterface dialog) {
        activity.finish();
    }
}
