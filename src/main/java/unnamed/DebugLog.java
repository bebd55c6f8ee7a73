/*
 * Static wrappers over android.util.Log at debug, info, verbose and error levels, so callers share
 * one logging entry point.
 */
package unnamed;

import android.util.Log;

/** The helpers' log. */
public final class DebugLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Logs at verbose level.
     */
    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
