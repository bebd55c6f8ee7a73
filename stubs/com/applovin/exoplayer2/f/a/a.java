package com.applovin.exoplayer2.f.a;

/** Stand-in for a factory of the player copy inside the AppLovin SDK (internal name a): a and b hand back the number (no player runs here). */
public class a {
    public static Object a(int value) {
        return value;
    }

    public static Object b(int value) {
        return value;
    }
}
