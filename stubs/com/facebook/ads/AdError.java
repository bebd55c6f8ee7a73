package com.facebook.ads;

/** Stand-in for Facebook Audience Network's error; here every load ends in NETWORK_ERROR. */
public class AdError {
    public static final AdError NETWORK_ERROR = new AdError(1000, "Network Error"), NO_FILL = new AdError(1001, "No Fill");
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
