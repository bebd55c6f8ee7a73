package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' banner sizes. */
public final class AdSize {
    /**
     * These sizes carry no dimensions, unlike Google Mobile Ads' 320x100 and 300x250.
     */
    public static final AdSize LARGE_BANNER = new AdSize(), MEDIUM_RECTANGLE = new AdSize();
}
