package com.applovin.exoplayer2.f.a_2;

/** Stand-in for a factory of the player copy inside the AppLovin SDK (internal name a_3): a and b hand back the number (no player runs here). */
public class a_3 {
    public static Object a(int value) {
        return value;
    }

    public static Object b(int value) {
        return value;
    }
}
