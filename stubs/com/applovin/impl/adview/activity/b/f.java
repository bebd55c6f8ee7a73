package com.applovin.impl.adview.activity.b;

/** Stand-in for an AppLovin SDK ad presenter (internal name f): the steps AdActivityActionRunnable calls, nothing to do here. */
public class f {
    public static void k(f p) {
    }

    public static void n(f p) {
    }

    public static void o(f p) {
    }

    public static void p(f p) {
    }

    public static void q(f p) {
    }

    public static void r(f p) {
    }

    public static void s(f p) {
    }

    public static void u(f p) {
    }
}
