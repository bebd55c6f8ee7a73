package unnamed;

/** Hears how an interstitial request ended. */
public interface InterstitialListener {
    void onFailed(String reason);
}
