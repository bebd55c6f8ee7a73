/*
 * Sends engine messages to the debug log under one fixed tag; String.valueOf writes a null message
 * as the text null.
 */
package engine.app;

import android.util.Log;

public class PrintLog {
    public static void print(String msg) {
        Log.d("EngineLog", String.valueOf(msg));
    }
}
