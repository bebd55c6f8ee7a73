/*
 * Robolectric tests that drive ActivityMain end to end against a fake package manager,
 * connectivity and widget manager. setUp installs five apps and fixes the free rule limit, start
 * waits until the rule adapter has loaded, and row lays out the RecyclerView so that a view holder
 * exists at the asked position. Each test then clicks through checkboxes, search, dialogs or the
 * service switch and checks the saved per-network preferences, the blocked-app counter, the
 * dialogs shown and the service commands started.
 */
package com.q4u.internetblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import engine.app.server.v2.Slave;

/** The rule list as ActivityMain and AdapterRule join it: listing, search, blocking with its limit, and the blocker service. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
    /**
     * The Robolectric application; every preference, package and service check goes through it.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears LocalBroadcastManager's singleton so that receivers registered by an earlier
        // test's activity cannot hear this test's broadcasts.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // A static shared by all tests, so it is reset here before each; tests that need room to
        // block raise it to 9, and the limit test lowers it to 0.
        Slave.RULE_LIMIT = "3";
        String[] names = {"Alpha", "Bravo", "Charlie", "Delta", "Echo"};
        // Uids run from 10100 to 10104 in name order, e.g. Charlie gets 10102, and the list is
        // expected in this alphabetical order.
        for (int i = 0; i < names.length; i++)
            install("com.test." + names[i].toLowerCase(), names[i], 10100 + i);
        // Starts every test with the service switch on; the switch test turns it off again before
        // starting the activity.
        new AppPreference(app).editor.putBoolean("set_service_switch", true).apply();
    }

    /**
     * Registers a package with a non-localised label, so the name shown in the list is exactly the
     * given label.
     */
    void install(String pkg, String label, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.uid = uid;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * A negative type clears the active network, which the tests use as offline; otherwise a
     * connected network of that type and subtype is set, with roaming as given.
     */
    void network(int type, int subtype, boolean roaming) {
        NetworkInfo ni = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
        if (ni != null)
            ni.setRoaming(roaming);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ni);
    }

    static void until(BooleanSupplier done) throws Exception {
        // Polls up to 200 times at 10 ms, about two seconds, running pending main-looper tasks
        // each round so posted results can land; the final assert fails the test if the condition
        // never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    ActivityMain start() throws Exception {
        // setup takes the activity through create, start and resume; the wait allows for rules
        // that arrive after setup returns.
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        until(() -> activity.adapter.getItemCount() > 0);
        return activity;
    }

    static AdapterRule.ViewHolder row(ActivityMain activity, int position) {
        // measure(0, 0) is an unspecified spec, and laying out 4000 pixels tall makes the
        // RecyclerView bind enough rows that findViewHolderForAdapterPosition is not null for the
        // positions used.
        activity.ruleListView.measure(0, 0);
        activity.ruleListView.layout(0, 0, 480, 4000);
        return (AdapterRule.ViewHolder) activity.ruleListView.findViewHolderForAdapterPosition(position);
    }

    Intent nextService() {
        // Pops the next service start recorded by the shadow application, or null when none was
        // started; each call consumes one.
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void listShowsInstalledAppsWithAnAdRowAndRefreshPicksUpNewApps() throws Exception {
        ActivityMain activity = start();
        // Five apps plus one ad row make six items.
        assertEquals(6, activity.adapter.getItemCount());
        assertEquals("Alpha", row(activity, 0).name.getText().toString());
        // Position 3 is the ad row: its ad container shows and the normal content is hidden, which
        // pushes Delta to 4 and Echo to 5.
        assertEquals(View.VISIBLE, row(activity, 3).adContainer.getVisibility());
        assertEquals(View.GONE, row(activity, 3).contentLayout.getVisibility());
        assertEquals("Delta", row(activity, 4).name.getText().toString());
        assertEquals("Echo", row(activity, 5).name.getText().toString());

        install("com.test.foxtrot", "Foxtrot", 10200);
        // A refresh reads the package manager again, so Foxtrot makes seven items, and the refresh
        // spinner must have stopped afterwards.
        activity.onRefresh();
        until(() -> activity.adapter.getItemCount() == 7);
        assertFalse(activity.swipeRefresh.isRefreshing());

        // Foxtrot makes six apps; premium drops the ad row, so the count is 6 again and Delta
        // moves up to 3.
        Slave.isPremium = true;
        try {
            assertEquals(6, activity.adapter.getItemCount());
            assertEquals("Delta", row(activity, 3).name.getText().toString());
        } finally {
            // Reset in finally because isPremium is static and would otherwise leak into later
            // tests.
            Slave.isPremium = false;
        }
    }

    @Test
    public void searchFiltersShowsNoResultsAndClosingRestoresTheList() throws Exception {
        ActivityMain activity = start();
        activity.searchView.setIconified(false);
        // "ha" matches only Alpha and Charlie, so two rows and no ad row.
        activity.searchView.setQuery("ha", false);
        until(() -> activity.adapter.getItemCount() == 2);
        activity.searchView.setQuery("zzz", false);
        // A query with no match swaps the list for the no-results view.
        until(() -> activity.noResultsView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.ruleListView.getVisibility());

        View close = activity.searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        // The first click on the close button clears the query and the second collapses the search
        // view; only then is the full list, ad row included, back.
        close.performClick();
        close.performClick();
        until(() -> activity.adapter.getItemCount() == 6);
        assertEquals(View.GONE, activity.noResultsView.getVisibility());
        // Closing the search also leaves no Search extra on the activity's intent.
        assertFalse(activity.getIntent().hasExtra("Search"));
    }

    @Test
    public void checkingWifiOnWifiSavesTheRuleBroadcastsTheCountAndTheServiceSinksTheApp() throws Exception {
        // On wifi with room under the limit, ticking Alpha's wifi box stores true under its
        // package name in the wifi preferences.
        network(ConnectivityManager.TYPE_WIFI, 0, false);
        Slave.RULE_LIMIT = "9";
        ActivityMain activity = start();
        row(activity, 0).wifiCheckBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(app.getSharedPreferences("wifi", Context.MODE_PRIVATE).getBoolean("com.test.alpha", false));
        // The blocked-app counter and its label both follow the single new rule.
        assertEquals(1, new AppPreference(app).getBlockedApps());
        assertEquals("Blocked apps: 1", activity.blockedCount.getText().toString());
        // The change asks the service to reload; starting ServiceSinkhole with that very intent
        // shows it reads Alpha as blocked.
        Intent reload = nextService();
        assertEquals("reload", reload.getStringExtra("command"));
        ServiceSinkhole service = Robolectric.buildService(ServiceSinkhole.class, reload).create().startCommand(0, 1).get();
        assertEquals(java.util.Collections.singletonList("com.test.alpha"), service.blocked);

        // Unticking removes the key rather than storing false.
        row(activity, 0).wifiCheckBox.performClick();
        assertFalse(app.getSharedPreferences("wifi", Context.MODE_PRIVATE).contains("com.test.alpha"));
    }

    @Test
    public void offlinePastTheLimitShowsThePremiumDialogAndSavesNothing() throws Exception {
        // Offline with a limit of 0, so the very first block is already past the limit.
        network(-1, 0, false);
        Slave.RULE_LIMIT = "0";
        ActivityMain activity = start();
        row(activity, 0).wifiCheckBox.performClick();

        // The premium dialog opens instead of the rule being saved.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.string_unlimite_rule_title), ((TextView) dialog.findViewById(R.id.textViewTitle)).getText().toString());
        // Closing the dialog through its button leaves the wifi preferences empty and starts no
        // service.
        dialog.findViewById(R.id.btnCloseDialog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(app.getSharedPreferences("wifi", Context.MODE_PRIVATE).getAll().isEmpty());
        assertNull(nextService());
    }

    @Test
    public void checkingMobileOnMobileBlocksOnlyMobileData() throws Exception {
        // On LTE mobile data the other box is Bravo's mobile rule; it is saved under the other
        // preferences and leaves the wifi ones untouched.
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, false);
        Slave.RULE_LIMIT = "9";
        ActivityMain activity = start();
        AdapterRule.ViewHolder holder = row(activity, 1);
        holder.otherCheckBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(app.getSharedPreferences("other", Context.MODE_PRIVATE).getBoolean("com.test.bravo", false));
        assertFalse(app.getSharedPreferences("wifi", Context.MODE_PRIVATE).contains("com.test.bravo"));
        assertTrue(holder.otherCheckBox.isChecked());
        assertFalse(holder.wifiCheckBox.isChecked());
        assertEquals(1, new AppPreference(app).getBlockedApps());
        // The service's static lookup reports Bravo from the saved preferences, with no service
        // started in this test.
        assertEquals(java.util.Collections.singletonList("com.test.bravo"), ServiceSinkhole.getBlockedPackages(app));

        // Unticking removes the key and brings the counter back to 0.
        holder.otherCheckBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(holder.otherCheckBox.isChecked());
        assertFalse(app.getSharedPreferences("other", Context.MODE_PRIVATE).contains("com.test.bravo"));
        assertEquals(0, new AppPreference(app).getBlockedApps());
    }

    @Test
    public void acceptingThePremiumDialogOnMobileBlocksMobileData() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, false);
        ActivityMain activity = start();
        AdapterRule.ViewHolder holder = row(activity, 1);
        // With the setUp limit of 3 instead of 9, clicking Bravo's mobile box brings up the
        // premium dialog; choosing its offer still saves the mobile rule.
        holder.otherCheckBox.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linearLayoutUltraProOffer).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(app.getSharedPreferences("other", Context.MODE_PRIVATE).getBoolean("com.test.bravo", false));
        assertTrue(holder.otherCheckBox.isChecked());
        assertFalse(holder.wifiCheckBox.isChecked());
        // The accepted rule counts as one blocked app, and the wifi box stays clear.
        assertEquals(1, new AppPreference(app).getBlockedApps());
    }

    @Test
    public void theToggleListenerCountsAnAppBlockedOnBothNetworksOnce() throws Exception {
        network(ConnectivityManager.TYPE_WIFI, 0, false);
        ActivityMain activity = start();
        AdapterRule.ViewHolder holder = row(activity, 0);
        // Alpha is already marked blocked on mobile data and the counter already holds 1, so
        // adding wifi must not raise it.
        Rule rule = activity.adapter.displayedRules.get(0);
        rule.otherBlocked = true;
        new AppPreference(app).editor.putInt("blocked_apps", 1).apply();
        Slave.isPremium = true;
        try {
            // The box is ticked by hand and the listener called directly rather than through a
            // view click, with premium on.
            holder.wifiCheckBox.setChecked(true);
            new RuleToggleClickListener(activity.adapter, holder, activity, rule, 0).onClick(holder.wifiCheckBox);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Slave.isPremium = false;
        }
        assertTrue(app.getSharedPreferences("wifi", Context.MODE_PRIVATE).getBoolean("com.test.alpha", false));
        // Still 1: an app counts once however many networks block it.
        assertEquals(1, new AppPreference(app).getBlockedApps());
    }

    @Test
    public void theSwitchTurnsTheBlockerOnThroughTheConsentAndOffAsTheWidgetDoes() throws Exception {
        // Starts with the switch off and a home-screen widget bound to WidgetMain.
        new AppPreference(app).editor.putBoolean("set_service_switch", false).apply();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widget = widgets.createWidget(WidgetMain.class, R.layout.widget);
        ActivityMain activity = start();
        assertFalse(activity.serviceSwitch.isChecked());
        // Tapping the switch only opens a dialog; the switch stays off until that flow completes.
        activity.serviceSwitch.performClick();
        assertFalse(activity.serviceSwitch.isChecked());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the activity started for result after the dialog's positive button leaves the
        // preference and the switch off and starts no service.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new AppPreference(app).isServiceSwitchOn());
        assertFalse(activity.serviceSwitch.isChecked());
        assertNull(nextService());

        activity.serviceSwitch.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the dialog turns the preference and the switch on at once, before the result
        // comes back.
        assertTrue(new AppPreference(app).isServiceSwitchOn());
        assertTrue(activity.serviceSwitch.isChecked());
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // An OK result then starts the service with the start command.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
        assertEquals("start", nextService().getStringExtra("command"));

        // Tapping the switch while it is on turns it off directly, with no dialog, and sends stop.
        activity.serviceSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new AppPreference(app).isServiceSwitchOn());
        assertEquals("stop", nextService().getStringExtra("command"));
        // Clicking the widget toggles the same preference, here back on.
        widgets.getViewFor(widget).findViewById(R.id.widget).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new AppPreference(app).isServiceSwitchOn());
    }

    @Test
    public void blockingAnAppRedrawsItsRelatedAppsRow() throws Exception {
        network(ConnectivityManager.TYPE_WIFI, 0, false);
        Slave.RULE_LIMIT = "9";
        // Alpha Sync shares Alpha's uid 10100, so the two count as related apps.
        install("com.test.alphasync", "Alpha Sync", 10100);
        shadowOf(app.getPackageManager()).setPackagesForUid(10100, "com.test.alpha", "com.test.alphasync");
        ActivityMain activity = start();
        // Sorted by name, Alpha Sync sits at position 1, right after Alpha.
        assertEquals("Alpha Sync", row(activity, 1).name.getText().toString());
        row(activity, 0).wifiCheckBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Blocking Alpha on wifi must show the row of the app sharing its uid as blocked too,
        // which needs that row to be redrawn.
        assertTrue(row(activity, 1).wifiCheckBox.isChecked());
    }
}
