package com.applovin.exoplayer2.a;

/** Stand-in for the analytics collector of the player copy inside the AppLovin SDK (internal name a): E and b0 pass the event nowhere (no player runs here). */
public class a {
    public static void E(b.a time, int index, long first, long second, b listener) {
    }

    public static void b0(b.a time, int index, long first, long second, b listener) {
    }
}
