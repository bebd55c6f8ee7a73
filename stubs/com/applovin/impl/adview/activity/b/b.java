package com.applovin.impl.adview.activity.b;

/** Stand-in for an AppLovin SDK ad presenter (internal name b): the steps AdActivityRunnable calls, nothing to do here. */
public class b {
    public static void k(b p) {
    }

    public static void n(b p) {
    }

    public static void o(b p) {
    }
}
