package com.facebook.ads;

/** Stand-in for Facebook Audience Network's error; here every load ends in NETWORK_ERROR. */
public class AdError {
    public static final AdError NETWORK_ERROR = new AdError();

    private AdError() {
    }
}
