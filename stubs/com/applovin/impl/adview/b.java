package com.applovin.impl.adview;

import android.content.DialogInterface;

/** Stand-in for the AppLovin SDK's ad view controller (internal name b): the steps its runnables call, nothing to do here. */
public class b {
    public static void l(b controller) {
    }

    public static void n(b controller, DialogInterface dialog) {
    }

    public static void p(b controller) {
    }

    public static void r(b controller) {
    }

    public static void s(b controller) {
    }

    public static void t(b controller) {
    }

    public static void w(b controller) {
    }
}
