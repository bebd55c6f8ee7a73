package com.appnext.core;

/** Stand-in for AppNext's error; here every load ends in CONNECTION_ERROR. */
public class AppnextError {
    public static final String CONNECTION_ERROR = "Connection Error";
    private final String message;

    public AppnextError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
