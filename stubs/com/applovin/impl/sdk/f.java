package com.applovin.impl.sdk;

/** Stand-in for an AppLovin SDK internal (name f) that AppLovinTask calls: nothing to do here. */
public class f {
    public static class a {
    }

    public static void b(a target, String first, String second) {
    }
}
