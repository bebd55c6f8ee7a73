/*
 * Small helpers shared by the engine: parsing numbers from config, checking for a connected
 * network, and reading from default shared preferences whether the consent request has finished.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

public class Utils {
    public static final String KEY_PRIVACY_REQUEST_OVER = "engine_privacy_request_over";

    /** The number a config string holds; 0 for none. */
    public static int parseInt(String value) {
        try {
            // Null and non-numeric input both land in the catch, so null and "abc" give 0, while "
            // 42 " gives 42 after trimming.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return activeNetwork(context) != null;
    }

    /** The active network when it is connected, else null. */
    public static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected counts as none.
        return info != null && info.isConnected() ? info : null;
    }

    /** Whether the consent request has ended (AHandler.initSplash records it). */
    public static boolean isPrivacyRequestCallOver(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_PRIVACY_REQUEST_OVER, false);
    }
}
