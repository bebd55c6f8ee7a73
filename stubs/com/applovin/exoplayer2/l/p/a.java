package com.applovin.exoplayer2.l.p;

/** Stand-in for the listener event of the player copy inside the AppLovin SDK (internal name a). */
public interface a {
    void invoke(Object listener);
}
