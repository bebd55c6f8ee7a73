package com.applovin.impl.sdk;

/** Stand-in for the AppLovin SDK's internal error: its code. */
public class AppLovinError {
    private final int code;

    public AppLovinError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
