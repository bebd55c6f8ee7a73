package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's error codes: the one its loads answer here. */
public final class AppLovinErrorCodes {
    public static final int NO_NETWORK = -103;
}
