package com.google.firebase.inject;

/** Stand-in for Firebase's component injection (needs Google Play services): a deferred value. */
public interface Provider<T> {
    T get();
}
