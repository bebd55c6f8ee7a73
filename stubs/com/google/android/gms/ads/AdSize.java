package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' banner sizes (dp). */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50), LARGE_BANNER = new AdSize(320, 100),
            MEDIUM_RECTANGLE = new AdSize(300, 250), FULL_BANNER = new AdSize(468, 60), LEADERBOARD = new AdSize(728, 90);
    private final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner as wide as asked, with the standard banner height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
