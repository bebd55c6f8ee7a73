/*
 * Static helpers that read device, app and launch values as strings for the engine's requests.
 */
package engine.app.rest.rest_utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import engine.app.server.v2.DataHubConstant;

/**
 * Device and app values sent in the engine's requests.
 */
public class RestUtils {

    /** The app's version name. */
    public static String getAppVersion(Context context) {
        try {
            // versionName can be null, and a failed lookup gives an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The OS version. */
    public static String getOsVersion() {
        // The user-visible release string, not the API level.
        return Build.VERSION.RELEASE;
    }

    /** The device's model. */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The app's launch count. */
    public static String getLaunchCount() {
        // 0 until AHandler.initSplash has counted this launch.
        return String.valueOf(DataHubConstant.APP_LAUNCH_COUNT);
    }

    /** The country of the device's locale. */
    public static String getCountry(Context context) {
        // The country code of the configuration's primary locale; a locale without a country gives
        // no code.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    /** The screen's size in pixels, width x height. */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels in the current orientation, so the numbers swap on rotation, for example
        // 1080x2400 becomes 2400x1080.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
