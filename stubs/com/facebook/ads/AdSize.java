package com.facebook.ads;

/** Stand-in for Facebook Audience Network's banner sizes (width -1: as wide as the parent; dp). */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50), BANNER_HEIGHT_90 = new AdSize(90),
            RECTANGLE_HEIGHT_250 = new AdSize(250);
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getWidth() {
        return -1;
    }

    public int getHeight() {
        return height;
    }
}
