package com.calldorado.configs;

/** Stand-in for the Calldorado caller-ID SDK (not served): the ad-limit config section. */
public class IoZ {
    private final ConfigSection store;
    /** Interstitial requests so far. */
    public int p;
    /** Whether the ad-limit overlay shows its colour. */
    public boolean g;

    IoZ(ConfigSection store) {
        this.store = store;
        p = store.prefs.getInt("totalInterstitialControllerRequestCounter", 0);
    }

    public boolean g() {
        return g;
    }

    public void d(String key, Object value, boolean persist, boolean upload) {
        store.saveValue(key, value, persist, upload);
    }
}
