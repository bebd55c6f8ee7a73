package com.applovin.impl.adview;

import android.content.DialogInterface;

/** Stand-in for the AppLovin SDK's ad view controller (internal name b): the steps its runnables call, nothing to do here. */
public class b {
    public static void l(b c) {
    }

    public static void n(b c, DialogInterface dialog) {
    }

    public static void p(b c) {
    }

    public static void r(b c) {
    }

    public static void s(b c) {
    }

    public static void t(b c) {
    }

    public static void w(b c) {
    }
}
