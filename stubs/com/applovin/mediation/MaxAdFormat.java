package com.applovin.mediation;

/** Stand-in for AppLovin MAX's ad formats. */
public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER"), LEADER = new MaxAdFormat("LEADER"),
            MREC = new MaxAdFormat("MREC"), INTERSTITIAL = new MaxAdFormat("INTER"), APP_OPEN = new MaxAdFormat("APPOPEN"),
            REWARDED = new MaxAdFormat("REWARDED"), NATIVE = new MaxAdFormat("NATIVE");
    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
