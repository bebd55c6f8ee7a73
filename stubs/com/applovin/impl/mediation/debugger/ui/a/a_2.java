package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Activity;
import android.content.DialogInterface;

/** Stand-in for AppLovin MAX's mediation debugger screen (internal name a_2): its dialog's dismissal closes it. */
public class a_2 extends Activity {
    public static void c(a_2 activity, DialogInterface dialog) {
        activity.finish();
    }
}
