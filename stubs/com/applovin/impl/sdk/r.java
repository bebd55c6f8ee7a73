package com.applovin.impl.sdk;

import java.util.Map;

/** Stand-in for an AppLovin SDK internal (name r): a hands the map to its callback a_2. */
public class r {
    public interface a_2 {
        void a(Map map);
    }

    public static void a(r target, a_2 callback, Map map) {
        callback.a(map);
    }
}
