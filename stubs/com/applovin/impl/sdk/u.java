package com.applovin.impl.sdk;

/** Stand-in for an AppLovin SDK internal (name u) that AppLovinTask calls: nothing to do here. */
public class u {
    public static void b(u target, Long value, Object arg) {
    }
}
