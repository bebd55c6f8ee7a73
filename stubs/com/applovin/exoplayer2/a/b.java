package com.applovin.exoplayer2.a;

/** Stand-in for the analytics listener of the player copy inside the AppLovin SDK (internal name b) and its event time a. */
public interface b {
    class a {
    }
}
