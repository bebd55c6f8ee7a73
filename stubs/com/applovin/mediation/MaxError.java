package com.applovin.mediation;

/** Stand-in for AppLovin MAX's error; here every load ends in NO_NETWORK. */
public class MaxError {
    public static final int NO_NETWORK = -1009;
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MaxAdWaterfallInfo getWaterfall() {
        return null;
    }
}
