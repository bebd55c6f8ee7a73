/*
 * Home-screen widget that shows and flips the blocker's on/off switch. updateWidgets draws each
 * widget's icon from the stored switch and makes a tap broadcast the opposite action. That
 * broadcast returns through onReceive, which stores the new switch, starts or stops
 * ServiceSinkhole and redraws every widget. onUpdate and refreshAllWidgets both end in
 * updateWidgets.
 */
package com.q4u.internetblocker;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

public class WidgetMain extends AppWidgetProvider {

    /**
     * Rebuilds every listed widget from the stored on/off switch (AppPreference's
     * set_service_switch). An empty id array updates nothing.
     */
    public static void updateWidgets(int[] appWidgetIds, AppWidgetManager appWidgetManager, Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean enabled = prefs.getBoolean("set_service_switch", false);

        try {
            // Update widget; a tap broadcasts the opposite of the current state
            Intent intent = new Intent(enabled ? "com.q4u.internetblocker.OFF" : "com.q4u.internetblocker.ON");
            // Limits the broadcast to this app's own receivers.
            intent.setPackage(context.getPackageName());
            // One PendingIntent serves all widgets; Android 12 and later reject a PendingIntent
            // without an explicit mutability flag.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            for (int appWidgetId : appWidgetIds) {
                RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget);
                view.setOnClickPendingIntent(R.id.widget, pi);
                view.setImageViewResource(R.id.widget, enabled ? R.drawable.ic_widget_app_on : R.drawable.ic_widget_app_off);

                appWidgetManager.updateAppWidget(appWidgetId, view);
            }
        } catch (Throwable ex) {
            try {
                Log.e("NetGuard.Widget", ex.toString() + "\n" + Log.getStackTraceString(ex));
            } catch (Throwable ex1) {
                Log.e("NetGuard.Widget", ex1.toString() + "\n" + Log.getStackTraceString(ex1));
            }
        }
    }

    /**
     * Refreshes every placed instance of this provider. Call it whenever the on/off switch
     * changes.
     */
    public static void refreshAllWidgets(Context context) {
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        int[] awids = AppWidgetManager.getInstance(context).getAppWidgetIds(
                new ComponentName(context, WidgetMain.class));
        WidgetMain.updateWidgets(awids, awm, context);
    }

    /** A tap's ON or OFF broadcast sets the on/off switch, starts or stops the blocker and refreshes the widgets. */
    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches the standard widget broadcasts, such as update requests, to onUpdate.
        super.onReceive(context, intent);
        String action = intent.getAction();
        if ("com.q4u.internetblocker.ON".equals(action) || "com.q4u.internetblocker.OFF".equals(action)) {
            // Any other action stops here, after super has handled it.
            boolean on = "com.q4u.internetblocker.ON".equals(action);
            // Example: tapping an "on" widget sends OFF, which stores false, stops the service and
            // redraws every widget from the stored switch.
            new AppPreference(context).editor.putBoolean("set_service_switch", on).apply();
            if (on)
                ServiceSinkhole.start("widget", context);
            else
                ServiceSinkhole.stop("widget", context);
            refreshAllWidgets(context);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WidgetMain.updateWidgets(appWidgetIds, appWidgetManager, context);
    }
}
