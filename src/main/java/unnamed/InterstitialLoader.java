package unnamed;

import android.content.Context;

/** An interstitial request for one location. No interstitial network is set up for any location in
 * this app, so a load ends as a no-fill. */
public class InterstitialLoader {
    public final String location;
    public InterstitialListener listener;

    public InterstitialLoader(Context context, String location, InterstitialListener listener) {
        this.location = location;
        this.listener = listener;
    }

    public void load() {
        if (listener != null) listener.onFailed("No interstitial network for " + location);
    }

    public boolean isLoaded() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
