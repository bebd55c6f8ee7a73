/*
 * Checks that tapping the home-screen widget toggles the blocker's service switch, swaps the
 * widget icon, and sends a start or stop command to the service. ShadowAppWidgetManager creates a
 * single widget instance, and its view is fetched again after each tap so the icon reflects the
 * latest update. The static helpers read the icon's resource id and perform a tap followed by a
 * main-looper idle.
 */
package com.q4u.internetblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetMainTest {

    @Test
    public void tappingTheWidgetTurnsTheBlockerOnThenOff() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreference preference = new AppPreference(context);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(WidgetMain.class, R.layout.widget);

        // Before any tap the switch is off, so the off icon is drawn.
        assertEquals(R.drawable.ic_widget_app_off, icon(widgets.getViewFor(id)));
        tap(widgets.getViewFor(id));
        assertTrue(preference.isServiceSwitchOn());
        assertEquals(R.drawable.ic_widget_app_on, icon(widgets.getViewFor(id)));
        assertEquals("start", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getStringExtra("command"));

        tap(widgets.getViewFor(id));
        assertFalse(preference.isServiceSwitchOn());
        assertEquals("stop", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getStringExtra("command"));
        // Toggling redraws the one existing widget and does not add another id.
        assertEquals(1, AppWidgetManager.getInstance(context).getAppWidgetIds(
                new android.content.ComponentName(context, WidgetMain.class)).length);
    }

    /**
     * Uses the drawable's shadow to get the resource id the image was created from, so it can be
     * compared with R.drawable ids.
     */
    private static int icon(View widget) {
        return shadowOf(((ImageView) widget.findViewById(R.id.widget)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The idle runs the work the click posted, such as the switch change and the widget update,
     * before the caller asserts.
     */
    private static void tap(View widget) {
        widget.findViewById(R.id.widget).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
