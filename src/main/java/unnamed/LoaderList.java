/*
 * A list of interstitial loaders that can be searched by location.
 */
package unnamed;

import java.util.ArrayList;

public class LoaderList extends ArrayList<InterstitialLoader> {
    /** The last loader of that location, or null. */
    public InterstitialLoader getLoader(String location) {
        InterstitialLoader found = null;
        // Scans the whole list without stopping, so with duplicate locations the later entry wins;
        // a null location finds nothing.
        for (InterstitialLoader loader : this) if (location != null && location.equals(loader.location)) found = loader;
        return found;
    }
}
