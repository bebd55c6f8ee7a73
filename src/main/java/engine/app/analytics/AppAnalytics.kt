/*
 * Writes an analytics event to the debug log with the package name; a null context logs as null.
 */
package engine.app.analytics

import android.content.Context
import engine.app.PrintLog

/** Records an analytics event of the app (no analytics service here: the event goes to the log). */
fun logEvent(context: Context?, event: String) {
    PrintLog.print("logEvent " + context?.packageName + " " + event)
}
