package com.applovin.impl.adview.activity.b;

/** Stand-in for an AppLovin SDK ad presenter (internal name f): the steps AdActivityActionRunnable calls, nothing to do here. */
public class f {
    public static void k(f presenter) {
    }

    public static void n(f presenter) {
    }

    public static void o(f presenter) {
    }

    public static void p(f presenter) {
    }

    public static void q(f presenter) {
    }

    public static void r(f presenter) {
    }

    public static void s(f presenter) {
    }

    public static void u(f presenter) {
    }
}
