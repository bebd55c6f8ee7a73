/*
 * Keeps one process-wide list of interstitial ad loaders, each tied to a location string, and
 * reaches app configuration through CalldoradoApplication. requestInterstitial increments a stored
 * request counter. It then destroys and removes any loaders already held for the location, and
 * finally adds and starts a fresh loader. findLoader, getLoaderList and checkForExitInterstitial
 * read the same list back. shouldShowInterstitials is a separate static gate that checks premium
 * and opt-in settings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calldorado.CalldoradoApplication;

import java.util.Iterator;

public class InterstitialController {

    /**
     * Set lazily by getInstance; the Context passed on the first call is the one kept, and later
     * contexts are ignored.
     */
    public static InterstitialController instance;

    public Context context;
    public CalldoradoApplication application;
    public LoaderList loaders;

    public InterstitialController(Context context) {
        this.context = context;
        // The app singleton is looked up with the application context, while the context passed in
        // is kept as it is and later given to each new loader.
        this.application = CalldoradoApplication.getInstance(context.getApplicationContext());
        this.loaders = new LoaderList();
    }

    public static InterstitialController getInstance(Context context) {
        // Double-checked creation: the outer test avoids the lock once the instance exists, and
        // the inner test stops two racing callers from both building one.
        if (instance == null) {
            synchronized (InterstitialController.class) {
                if (instance == null) {
                    instance = new InterstitialController(context);
                    DebugLog.d("qzI", "Creating new interstitial controller singleton");
                }
            }
        }
        return instance;
    }

    public final InterstitialLoader findLoader(String location) {
        InterstitialLoader interstitialLoader;
        // Returns null for a null or empty location or an empty list; otherwise, if several
        // loaders match, the last one in iteration order wins.
        if (TextUtils.isEmpty(location) || this.loaders.isEmpty()) {
            interstitialLoader = null;
        } else {
            interstitialLoader = null;
            // The last loader with a matching location wins
            Iterator<InterstitialLoader> iterator = this.loaders.iterator();
            while (iterator.hasNext()) {
                InterstitialLoader next = iterator.next();
                if (location.equals(next.location)) {
                    interstitialLoader = next;
                }
            }
        }
        return interstitialLoader;
    }

    public final void requestInterstitial(String location, InterstitialListener listener) {
        com.calldorado.configs.IoZ config = this.application.configs.d();
        // Assigns p + 1 to the field and passes the same value to d in one expression, so the
        // field and the stored counter keep the same number.
        config.d("totalInterstitialControllerRequestCounter", config.p = this.application.configs.d().p + 1, true, false);
        LoaderList loaderList = this.loaders;
        // Drop existing loaders for the same location before adding a new one
        if (!TextUtils.isEmpty(location)) {
            // Matches are collected first and removed after the loop, so the list is never changed
            // while it is being iterated; a null or empty location skips this step entirely.
            LoaderList staleLoaders = new LoaderList();
            Iterator<InterstitialLoader> iterator = loaderList.iterator();
            while (iterator.hasNext()) {
                InterstitialLoader interstitialLoader = iterator.next();
                if (location.equals(interstitialLoader.location)) {
                    interstitialLoader.destroy();
                    staleLoaders.add(interstitialLoader);
                }
            }
            loaderList.removeAll(staleLoaders);
        }
        InterstitialLoader newLoader = new InterstitialLoader(this.context, location, listener);
        this.loaders.add(newLoader);
        // load() is called only after the loader is in the list, so findLoader can already return
        // it while it is loading.
        newLoader.load();
    }

    public static boolean shouldShowInterstitials(Context context) {
        CalldoradoApplication app = CalldoradoApplication.getInstance(context);
        // Checks run in order: premium first, then opt-in. Which opt-in flag is read depends on
        // app.u(): when it is false the field h is read, and when it is true s() is called.
        if (!app.configs.b().f()) {
            DebugLog.log("qzI", "User is premium, not showing interstitials");
            return false;
        } else if (!app.u()) {
            if (!app.configs.g().h) {
                DebugLog.log("qzI", "Opt-in not accepted, not showing interstitials");
                return false;
            }
            return true;
        } else if (!app.configs.g().s()) {
            DebugLog.log("qzI", "Opt-in not accepted, not showing interstitials");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only logs the loaded state of the loader for the location; it neither shows the ad nor
     * changes the list.
     */
    public static void checkForExitInterstitial(Activity activity, String location) {
        LoaderList loaderList = getInstance(activity).getLoaderList();
        if (loaderList != null && loaderList.getLoader(location) != null) {
            DebugLog.d("qzI", "Getting loader from list");
            InterstitialLoader loader = loaderList.getLoader(location);
            if (loader != null) {
                DebugLog.d("qzI", "checkForExitInterstitial loaded = " + loader.isLoaded());
            }
        }
    }

    public final LoaderList getLoaderList() {
        // Logs either the size or the null case; the field is returned either way.
        if (this.loaders != null) {
            DebugLog.d("qzI", "interstitial list size = " + this.loaders.size());
        } else {
            DebugLog.i("qzI", "interstitial list is null");
        }
        return this.loaders;
    }
}
