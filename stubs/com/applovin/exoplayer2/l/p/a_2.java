package com.applovin.exoplayer2.l.p;

/** Stand-in for the listener event of the player copy inside the AppLovin SDK (internal name a_2). */
public interface a_2 {
    void invoke(Object listener);
}
