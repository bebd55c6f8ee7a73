/*
 * Wraps one MaxInterstitialAd whose ad unit id is the location string and relays only its load
 * outcome to an InterstitialListener. Construction creates the ad and installs the relay, load
 * starts a request, isLoaded reports readiness, and destroy releases the ad and drops the
 * listener. Display, click and hide callbacks are left empty.
 */
package unnamed;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

/** An interstitial request for one location, loaded through AppLovin MAX with the location as its
 * ad unit; the listener hears how the load ended. */
public class InterstitialLoader {
    public final String location;
    /**
     * Not final: destroy clears it, and each relay callback reads it afresh and checks for null,
     * so an outcome arriving after destroy reaches no one.
     */
    public InterstitialListener listener;
    private final MaxInterstitialAd interstitialAd;

    public InterstitialLoader(Context context, String location, InterstitialListener listener) {
        this.location = location;
        this.listener = listener;
        this.interstitialAd = new MaxInterstitialAd(location, context);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (InterstitialLoader.this.listener != null) InterstitialLoader.this.listener.onLoaded();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Only the MAX error message is passed on; the ad unit id and the rest of the
                // error are not.
                if (InterstitialLoader.this.listener != null) InterstitialLoader.this.listener.onFailed(error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }
        });
    }

    public void load() {
        interstitialAd.loadAd();
    }

    public boolean isLoaded() {
        // True only while MAX holds a loaded ad ready to show.
        return interstitialAd.isReady();
    }

    public void destroy() {
        interstitialAd.destroy();
        listener = null;
    }
}
