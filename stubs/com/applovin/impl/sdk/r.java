package com.applovin.impl.sdk;

import java.util.Map;

/** Stand-in for an AppLovin SDK internal (name r): a hands the map to its callback a. */
public class r {
    public interface a {
        void a(Map map);
    }

    public static void a(r target, a callback, Map map) {
        callback.a(map);
    }
}
