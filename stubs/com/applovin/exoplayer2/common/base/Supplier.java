package com.applovin.exoplayer2.common.base;

/** Stand-in for the supplier interface of the player copy inside the AppLovin SDK. */
public interface Supplier<T> {
    T get();
}
