package com.applovin.impl.sdk;

/** Stand-in for an AppLovin SDK internal (name j) that AppLovinTaskRunnable calls: nothing to do here. */
public class j {
    public static void g(j target) {
    }

    public static void h(j target) {
    }
}
