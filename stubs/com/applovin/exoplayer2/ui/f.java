package com.applovin.exoplayer2.ui;

/** Stand-in for a player UI part of the player copy inside the AppLovin SDK (internal name f): u and nt have nothing to do here. */
public class f {
    public static void u(f part) {
    }

    public void nt() {
    }
}
