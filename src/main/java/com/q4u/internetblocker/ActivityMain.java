/*
 * Shows every installed app with its blocking state, a search box, a pull to refresh, a
 * blocked-app count and the blocker's on/off switch. onCreate finds the views, attaches the
 * listeners and queues the first load. Each load runs RefreshTask on a shared single-thread
 * executor and then hands the rules to the adapter on the UI thread. The switch always shows the
 * stored set_service_switch value, and a count arrives by local broadcast. Both of those
 * registrations are made in onCreate and undone in onDestroy, and adapter.live is true only
 * between onResume and onPause.
 */
package com.q4u.internetblocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import engine.app.serviceprovider.Utils;
import unnamed.ActivityMainCallbacks;
import unnamed.MainActivityClickListener;

/** The rule list: the installed apps with their Wi-Fi and mobile blocks, a search and a pull to refresh. */
public class ActivityMain extends BaseActivity implements SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Static and single-threaded, so RefreshTasks from every ActivityMain instance run one after
     * another and two loads never overlap.
     */
    static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AdapterRule adapter;
    public SwipeRefreshLayout swipeRefresh;
    public View noResultsView;
    public RecyclerView ruleListView;
    public TextView blockedCount;
    public SearchView searchView;
    public CompoundButton serviceSwitch;
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity is started; Util.promptEnableService launches Android's VPN consent screen
     * through it.
     */
    public final ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityMainCallbacks(this));

    /** The blocked-app count that AdapterRule broadcasts after a change: it is stored and shown. */
    private final BroadcastReceiver countReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The count comes as a string extra under "status" and becomes an int through
            // Utils.parseInt before it is stored and shown.
            int count = Utils.parseInt(intent.getStringExtra("status"));
            new AppPreference(context).editor.putInt("blocked_apps", count).apply();
            showCount(count);
        }
    };

    /** Keeps the on/off switch on the stored state (set_service_switch), whoever changes it. */
    private final SharedPreferences.OnSharedPreferenceChangeListener switchState = (prefs, key) -> showSwitch();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        noResultsView = findViewById(R.id.noResultsView);
        ruleListView = findViewById(R.id.ruleListView);
        blockedCount = findViewById(R.id.blockedCount);
        searchView = findViewById(R.id.searchView);
        serviceSwitch = findViewById(R.id.serviceSwitch);

        adapter = new AdapterRule(this);
        ruleListView.setLayoutManager(new LinearLayoutManager(this));
        ruleListView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(new ActivityMainCallbacks(this));
        findViewById(R.id.giftIcon).setOnClickListener(new MainActivityClickListener(this, 0));
        findViewById(R.id.moreIcon).setOnClickListener(new MainActivityClickListener(this, 1));
        // Shows the last stored count at once; the next count broadcast replaces it.
        showCount(new AppPreference(this).getBlockedApps());
        // Runs before the switch listener is attached, so setting the first state here triggers
        // nothing.
        showSwitch();
        // On asks through Util.promptEnableService (the switch stays off until it is set); off does the widget's OFF.
        serviceSwitch.setOnCheckedChangeListener((button, on) -> {
            // Any setChecked call from showSwitch fires this listener too, and this check makes
            // those echoes do nothing. Trace: stored false, user flips on, on is true and differs,
            // so the switch is reset and the prompt opens. OK writes true, switchState calls
            // showSwitch, and the resulting true matches the stored value and returns here.
            if (on == new AppPreference(this).isServiceSwitchOn())
                return;
            if (on) {
                // Resetting the switch fires this listener again with false, which equals the
                // stored false and returns at once.
                button.setChecked(false);
                Util.promptEnableService(this);
            } else
                sendBroadcast(new Intent("com.q4u.internetblocker.OFF").setPackage(getPackageName()));
        });
        // SharedPreferences holds its listeners only weakly, so the listener is kept in the
        // switchState field, and onDestroy removes that same object.
        new AppPreference(this).prefs.registerOnSharedPreferenceChangeListener(switchState);
        LocalBroadcastManager.getInstance(this).registerReceiver(countReceiver, new IntentFilter("com.q4u.internetblocker.ACTION_COUNT_MESSAGE"));
        // The first load is not a pull to refresh, so refreshing is false.
        executor.execute(new RefreshTask(this, false));
    }

    private void showCount(int count) {
        blockedCount.setText(getString(R.string.blocked_apps_count, count));
    }

    private void showSwitch() {
        serviceSwitch.setChecked(new AppPreference(this).isServiceSwitchOn());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored switch state may have changed while the screen was away, so it is read again.
        showSwitch();
        // live is set before the redraw below so that the redraw is not skipped.
        adapter.live = true;
        new DispatchRunnable(new AdapterRefresher(this), 1).run();
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so a load that finishes while the screen is paused does
        // not redraw; onResume redraws instead.
        adapter.live = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations from onCreate, so neither the count receiver nor the
        // preference listener reaches this activity's views after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(countReceiver);
        new AppPreference(this).prefs.unregisterOnSharedPreferenceChangeListener(switchState);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A pull to refresh queues a load with refreshing true behind any load that is already
        // running on the shared executor.
        executor.execute(new RefreshTask(this, true));
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Keeps the query on the activity's intent under "Search" and filters the adapter with it;
        // returning true marks the change as handled.
        getIntent().putExtra("Search", query);
        adapter.getFilter().filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting hides the keyboard and then filters again with the same query, which was
        // already applied as the text changed.
        hideKeyboard(this);
        return onQueryTextChange(query);
    }

    /** Loads the installed apps' rules off the main thread, then hands them to the adapter. */
    public static class RefreshTask implements Runnable {
        public final ActivityMain activity;
        public final boolean refreshing;

        public RefreshTask(ActivityMain activity, boolean refreshing) {
            this.activity = activity;
            this.refreshing = refreshing;
        }

        @Override
        public void run() {
            // Runs on the executor thread: a UI-thread step is posted first, and the slow load
            // below then happens off the main thread.
            activity.runOnUiThread(new DispatchRunnable(this, 0));
            // Rule.getRules asks the package manager, the traffic counters and the message
            // database about every installed app.
            List<Rule> rules = Rule.getRules(activity);
            activity.runOnUiThread(() -> {
                // Back on the main thread, the spinner stops whether this was a pull to refresh or
                // the first load.
                activity.swipeRefresh.setRefreshing(false);
                activity.adapter.set(rules);
                CharSequence query = activity.searchView.getQuery();
                // A query typed while the list was loading is applied to the new list; with an
                // empty query the full list stays.
                if (query.length() > 0)
                    activity.adapter.getFilter().filter(query);
                // The list is redrawn only if the adapter is live, that is, between onResume and
                // onPause.
                new DispatchRunnable(new AdapterRefresher(activity), 1).run();
            });
        }
    }

    /** Redraws the list when the adapter is live (DispatchRunnable kind 1). */
    public static class AdapterRefresher {
        public final ActivityMain activity;

        public AdapterRefresher(ActivityMain activity) {
            this.activity = activity;
        }
    }
}
