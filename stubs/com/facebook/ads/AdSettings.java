package com.facebook.ads;

/** Stand-in for Facebook Audience Network's settings: accepted and unused, since no ad is requested. */
public final class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
    }
}
