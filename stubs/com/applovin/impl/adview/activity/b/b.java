package com.applovin.impl.adview.activity.b;

/** Stand-in for an AppLovin SDK ad presenter (internal name b): the steps AdActivityRunnable calls, nothing to do here. */
public class b {
    public static void k(b presenter) {
    }

    public static void n(b presenter) {
    }

    public static void o(b presenter) {
    }
}
