package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's ad sizes (dp). */
public final class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize(320, 50), LEADER = new AppLovinAdSize(728, 90),
            MREC = new AppLovinAdSize(300, 250);
    private final int width, height;

    private AppLovinAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
