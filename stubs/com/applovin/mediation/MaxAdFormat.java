package com.applovin.mediation;

/** Stand-in for AppLovin MAX's ad formats. */
public final class MaxAdFormat {
    /**
     * Only these two formats exist here, while MAX also defines BANNER, INTERSTITIAL and others.
     */
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC"), NATIVE = new MaxAdFormat("NATIVE");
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
