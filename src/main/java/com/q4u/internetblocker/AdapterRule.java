/*
 * Shows one row per app rule in a RecyclerView, each with a Wi-Fi and a mobile block checkbox, and
 * puts banner ad rows between them unless Slave.hasPurchased reports a purchase. set loads the
 * rules into allRules, sourceRules and displayedRules; the Filter narrows displayedRules and
 * sourceRules by app name; getItemCount, ruleIndex and getItemViewType map row positions around
 * the ad rows. A click that would block a rule with no block yet counts the still-allowed rules
 * with getAllowedRules or getAllowedRulesOnMobile and compares that with getRuleLimit. At the
 * limit it shows showPremiumDialog or a toast; otherwise it flips the block, calls saveRule and
 * broadcasts the new usedRuleSlots count. The context must be an ActivityMain, because both the
 * filter and the ad rows cast it.
 */
package com.q4u.internetblocker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;

import engine.app.adshandler.AHandler;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.CloseDialogClickListener;

public class AdapterRule extends RecyclerView.Adapter implements Filterable {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Color of app names that aren't system apps, read from the theme once in the constructor.
     */
    public int textColorPrimary;
    /**
     * The rules behind the rule rows, in display order; ruleIndex maps a row position to an index
     * here. set and publishResults replace it with fresh copies, and a search with no match
     * empties it.
     */
    public List<Rule> displayedRules;
    public AppPreference appPreference;

    /**
     * Color of system app names; the constructor fills it from the theme.
     */
    public int colorAccent;
    /**
     * Pixel width and height of the app icon that Glide loads for each row.
     */
    public int rowHeight;
    /**
     * The two values getItemViewType returns; RecyclerView keeps recycled holders in separate
     * pools by these values.
     */
    public int ruleViewType = 1;
    public int adViewType = 2;
    /**
     * The full loaded list that the filter searches; set replaces it, and the filter only reads
     * it.
     */
    public ArrayList<Rule> allRules;
    /**
     * Scratch list that each performFiltering call rebuilds on the filter's worker thread and
     * hands over as the results' values.
     */
    public ArrayList<Rule> filteredRules;
    /**
     * Replaced by set (the loaded rules) and by publishResults (the matched ones); limit counts
     * see these rules.
     */
    public List<Rule> sourceRules = new ArrayList<>();
    /**
     * With these true, turning off the lockdown_wifi or lockdown_other preference hides every
     * row's lockdown layout; see showLockdown in onBindViewHolder.
     */
    public boolean lockdownWifiShown = true;
    public boolean lockdownOtherShown = true;
    public boolean lockdownMobileShown = true;
    /**
     * getAllowedRules sets it from Util.isConnected on each call; while it is false, that method
     * returns an empty list.
     */
    public boolean connected = false;
    /**
     * getAllowedRulesOnMobile sets it from Util.isConnected on each call; while it is false, that
     * method returns an empty list.
     */
    public boolean online = false;
    /**
     * Blocked-app count. Each bind and each toggle reloads it from AppPreference.getBlockedApps,
     * then moves it by one. It is sent as the status extra of ACTION_COUNT_MESSAGE, and
     * showPremiumDialog compares it with the limit.
     */
    public int usedRuleSlots;
    /**
     * Result of the last getAllowedRules or getAllowedRulesOnMobile call made after a toggle. In
     * the Wi-Fi listener an empty result suppresses the count broadcast.
     */
    public List<Rule> allowedRules;
    /** Whether the list shows on screen; ActivityMain sets it while resumed. */
    public boolean live;

    /**
     * Reads the theme colors and the preferred row height once, so binding a row needs no theme
     * lookups.
     */
    public AdapterRule(final Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;

        this.inflater = LayoutInflater.from(context);

        this.displayedRules = new ArrayList<>();
        this.allRules = new ArrayList<>();
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        usedRuleSlots = 0;


        // Get theme colors
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        try {
            // The finally block recycles the TypedArray even when getColor throws.
            textColorPrimary = ta.getColor(0, 0);
        } finally {
            ta.recycle();
        }


        appPreference = new AppPreference(context);
        TypedValue tv = new TypedValue();

        context.getTheme().resolveAttribute(R.attr.colorAccent, tv, true);
        // Both lookups write into the same tv, so colorAccent receives the data of whichever
        // lookup filled tv last; when colorOn resolves, that is the colorOn value.
        context.getTheme().resolveAttribute(R.attr.colorOn, tv, true);
        colorAccent = tv.data;

        // Get preferred sizes
        tv = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, tv, true);
        int px = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        // The dimension in pixels is scaled by density again and rounded. For example, 64 px at
        // density 2.0 gives Math.round(128.5f) = 129.
        rowHeight = Math.round(px * context.getResources().getDisplayMetrics().density + 0.5f);


        // Stable ids come from getItemId: a rule row reports its rule's id, an ad row a negative one.
        setHasStableIds(true);
    }

    /** Takes the installed apps' rules (ActivityMain.RefreshTask). */
    public void set(List<Rule> rules) {
        // Three separate copies, so the caller's list, the search source, the limit counts and the
        // displayed rows don't share one list object.
        allRules = new ArrayList<>(rules);
        sourceRules = new ArrayList<>(rules);
        displayedRules = new ArrayList<>(rules);
    }

    @Override
    public Filter getFilter() {
        // performFiltering runs on a worker thread and publishResults on the UI thread. An empty
        // constraint restores allRules. Otherwise it keeps the rules from allRules whose name
        // contains the query, ignoring case.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Reset on every call.
                filteredRules = new ArrayList<Rule>();
                // A null or empty query copies all of allRules. Even when allRules is empty,
                // values is then a non-null list, so publishResults takes its first branch and
                // shows the empty list, not the no-results view.
                if (constraint == null || constraint.length() == 0) {
                    filteredRules.addAll(allRules);
                    results.count = filteredRules.size();
                    results.values = filteredRules;
                } else {
                    // The query and each name are lowercased with the default locale, so "view"
                    // matches "Photo Viewer". When nothing matches, results keeps count 0 and null
                    // values, which publishResults treats as no result.
                    String query = constraint.toString().toLowerCase();
                    for (int i = 0; i < allRules.size(); i++) {
                        if (allRules.get(i).name.toLowerCase().contains(query)) {
                            Rule data = allRules.get(i);
                            System.out.println("search NetBlockerAdapter.performFiltering rule " + data);
                            filteredRules.add(data);
                            results.count = filteredRules.size();
                            results.values = filteredRules;
                            System.out.println("search NetBlockerAdapter.performFiltering " + filteredRules.size());
                        }

                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The else branch runs only when values is null and count is 0, which
                // performFiltering produces only for a non-empty query with no match.
                if (results.values != null || results.count > 0) {
                    displayedRules = (List<Rule>) results.values;
                    // sourceRules gets its own copy so the limit checks count only the matched
                    // rules. displayedRules is copied again so a later clear() in the no-match
                    // branch empties only the displayed list, not sourceRules.
                    sourceRules = new ArrayList<Rule>(displayedRules);
                    displayedRules = new ArrayList<Rule>(displayedRules);
                    notifyDataSetChanged();
                    ((ActivityMain) context).noResultsView.setVisibility(View.GONE);
                    ((ActivityMain) context).ruleListView.setVisibility(View.VISIBLE);
                    System.out.println("search NetBlockerAdapter.publishResults " + displayedRules.size());
                } else {
                    ((ActivityMain) context).noResultsView.setVisibility(View.VISIBLE);
                    ((ActivityMain) context).ruleListView.setVisibility(View.GONE);

                    // Only displayedRules is emptied; sourceRules keeps the rules of the previous
                    // successful search, so the limit counts still use them.
                    displayedRules.clear();
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad rows inflate the same layout and only swap which child is visible in
        // onBindViewHolder. RecyclerView pools holders by view type, so a holder bound as an ad is
        // reused only for ad rows.
        View itemView = inflater.inflate(R.layout.rule, parent, false);
        return new ViewHolder(itemView);

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder genericholder) {
        ViewHolder holder = (ViewHolder) genericholder;
        super.onViewRecycled(holder);

        // Close the access list cursor
        CursorAdapter adapter = (CursorAdapter) holder.accessList.getAdapter();
        if (adapter != null) {
            Log.i("NetGuard.Adapter", "Closing access cursor");
            // changeCursor(null) closes the old cursor. Dropping the adapter as well keeps the
            // recycled row from holding a closed cursor.
            adapter.changeCursor(null);
            holder.accessList.setAdapter(null);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericholder, int position) {
        final ViewHolder holder = (ViewHolder) genericholder;
        final Context context = holder.itemView.getContext();

        // Rule rows get the full setup below; the else branch turns the row into a banner holder.
        if (getItemViewType(position) == ruleViewType) {
            // Reloaded on every bind because showPremiumDialog reads this field without reloading
            // it.
            usedRuleSlots = appPreference.getBlockedApps();


            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            // The ad rows above this position are skipped. For example, position 5 reads
            // displayedRules index 4 when position 3 is an ad.
            final Rule rule = displayedRules.get(ruleIndex(position));
            System.out.println("AdapterRule.onBindViewHolder" + rule.packageName);

            System.out.println("AdapterRule.onBindViewHolder" + rule.sent + " " + rule.received);

            // On Android 10 and later the traffic line is hidden; below that, the line shows sent
            // plus received bytes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                holder.traffic.setVisibility(View.GONE);
            } else {
                holder.traffic.setVisibility(View.VISIBLE);

                // Human-readable byte count with binary prefixes
                String label = this.context.getString(R.string.msg_traffic) + ": ";
                long bytes = rule.sent + rule.received;
                String size;
                if (bytes < 1024) {
                    size = bytes + " B";
                } else {
                    // exp is the whole number of 1024 steps in bytes, and charAt(exp - 1) picks
                    // the prefix. For 1536 bytes, exp is 1, the prefix is K and 1536 / 1024 = 1.5,
                    // giving "1.5 KB"; 5,000,000 bytes gives exp 2 and "4.8 MB".
                    int exp = (int) (Math.log(bytes) / Math.log(1024));
                    String prefix = "" + "KMGTPE".charAt(exp - 1);
                    size = String.format(Locale.getDefault(), "%.1f %sB", bytes / Math.pow(1024, exp), prefix);
                }
                holder.traffic.setText(label + size);

            }

            // Show application icon
            if (rule.icon <= 0)
                holder.icon.setImageResource(android.R.drawable.sym_def_app_icon);
            else {
                // A positive rule.icon is used as a resource id inside the app's own package,
                // through an android.resource URI; zero or less shows the system default icon
                // instead.
                Uri uri = Uri.parse("android.resource://" + rule.packageName + "/" + rule.icon);

                RequestManager manager = Glide.with(holder.itemView.getContext());
                // RGB_565 decoding uses 2 bytes per pixel instead of 4, and override decodes the
                // icon at rowHeight by rowHeight pixels. applyDefaultRequestOptions sets these as
                // defaults on the shared RequestManager.
                RequestOptions options = new RequestOptions()
                        .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                        .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565);
                manager.applyDefaultRequestOptions(options);
                manager.as(Drawable.class)
                        .load(uri)
                        .override(rowHeight, rowHeight)
                        .into(holder.icon);
            }

            // Show application label
            holder.name.setText(rule.name);
            // System apps use colorAccent. When rule.internet or rule.enabled is false, the same
            // RGB is kept with alpha 128 of 255, about half opacity.
            int color = (rule.system ? colorAccent : textColorPrimary);
            if (!rule.internet || !rule.enabled)
                color = Color.argb(128, Color.red(color), Color.green(color), Color.blue(color));
            holder.name.setTextColor(color);

            holder.count.setVisibility(rule.messageCount > 0 ? View.VISIBLE : View.GONE);
            // Show message count
            holder.count.setText(Long.toString(rule.messageCount));

            final boolean lockdown = prefs.getBoolean("lockdown", false);
            boolean lockdownWifi = prefs.getBoolean("lockdown_wifi", true);
            boolean lockdownOther = prefs.getBoolean("lockdown_other", true);


            // showLockdown is false when a *Shown field is true and its lockdown_* preference is
            // off; otherwise it follows the lockdown preference. The layout then appears only for
            // rules whose rule.lockdown is false.
            boolean showLockdown = (lockdownOtherShown && !lockdownOther ||
                    lockdownWifiShown && !lockdownWifi) ? false :

                    lockdown;
            holder.lockdownLayout.setVisibility(showLockdown && !rule.lockdown ? View.VISIBLE : View.GONE);

            // Enable WiFi settings
            holder.wifiIcon.setEnabled(rule.apply);
            // A disabled checkbox takes no clicks, so while rule.apply is false the Wi-Fi block
            // can't be changed from this row.
            holder.wifiCheckBox.setEnabled(rule.apply);

            // Clearing the checked-change listener first keeps setChecked from firing a listener
            // left on this recycled holder; the actual toggling happens in the click listener.
            holder.wifiCheckBox.setOnCheckedChangeListener(null);
            holder.wifiCheckBox.setChecked(rule.wifiBlocked);

            System.out.println("AdapterRule.onBindViewHolderssss outside" + rule.wifiBlocked + " " + rule.otherBlocked);

            // When onClick runs, the CheckBox has already toggled its own checked state, and the
            // branches below set it again. Only turning on a block for a rule with no block on
            // either network is limited. Any other click falls through to the toggle at the end.
            holder.wifiCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    System.out.println("AdapterRule.onBindViewHolderssss 56" + connected + " " + rule.wifiBlocked + " " + rule.otherBlocked);

                            // In this branch there is no connection at all.
                            if (!Util.isConnected(context)) {
                                boolean enable = !(rule.wifiBlocked);

                                if (enable) {
                                    if (rule.wifiBlocked || rule.otherBlocked) {
                                    } else {
                                        // Offline, getAllowedRules returns an empty list, so with
                                        // a limit above 0 this test passes and the click falls
                                        // through to the toggle. With a limit of 0, as for a
                                        // purchaser, the test fails and the else branch runs.
                                        if (getAllowedRules(sourceRules).size() < getRuleLimit()) {

                                        } else {
                                            // A non-purchaser gets the premium dialog, whose
                                            // onAccepted only unchecks the box; a purchaser is
                                            // refused at once. Either way the block stays off.
                                            if (!Slave.hasPurchased(context)) {
                                                showPremiumDialog(new PremiumDialogCallBack() {
                                                    @Override
                                                    public void onWatchAd() {
                                                        AHandler.getInstance().showRewardedVideo(AdapterRule.this.context, "");
                                                    }

                                                    @Override
                                                    public void onAccepted() {
                                                        holder.wifiCheckBox.setChecked(false);
                                                        Toast.makeText(context, "Internet connection required", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            } else {
                                                holder.wifiCheckBox.setChecked(false);
                                                Toast.makeText(context, "Internet connection required", Toast.LENGTH_SHORT).show();

                                            }

                                            // The return skips the toggle at the end, so
                                            // rule.wifiBlocked stays false on this path.
                                            return;
                                        }
                                    }
                                }
                            } else {
                                // Connected: the same limit test runs, now against the rules
                                // allowed on the current network. For example, with a limit of 5
                                // and 12 allowed rules, 12 < 5 fails and the else branch runs.
                                boolean enable = !(rule.wifiBlocked);
                                if (enable) {
                                    if (rule.wifiBlocked || rule.otherBlocked) {
                                    } else {
                                        if (getAllowedRules(sourceRules).size() < getRuleLimit()) {

                                        } else {
                                            if (!Slave.hasPurchased(context)) {
                                                // The callback keeps holder, rule and enable, and
                                                // repeats the network checks before it blocks.
                                                showPremiumDialog(new WifiRuleDialogCallBack(AdapterRule.this, holder, context, rule, enable));
                                            } else {
                                                // A purchaser blocks here directly, but only while a
                                                // network is available and Util.isWifiConnected
                                                // reports Wi-Fi; otherwise the box is unchecked and
                                                // a toast explains why.
                                                if (!Utils.isNetworkAvailable(AdapterRule.this.context)) {
                                                    holder.wifiCheckBox.setChecked(false);
                                                    Toast.makeText(context, "Internet connection required", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }

                                                if (!Util.isWifiConnected(AdapterRule.this.context)) {
                                                    holder.wifiCheckBox.setChecked(false);
                                                    Toast.makeText(context, "WiFi connection required", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }


                                                rule.wifiBlocked = true;
                                                holder.wifiCheckBox.setChecked(true);
                                                // saveRule with updateUids true also cancels the
                                                // app's notification and reloads ServiceSinkhole.
                                                saveRule(context, rule, true, sourceRules);


                                                // The count restarts from the stored value plus one;
                                                // for example, a stored 4 is sent as "4" plus one,
                                                // "5". No broadcast is sent when no rule is still
                                                // allowed on the current network.
                                                usedRuleSlots = appPreference.getBlockedApps();


                                                ++usedRuleSlots;
                                                allowedRules = getAllowedRules(sourceRules);
                                                if (allowedRules.size() > 0) {
                                                    System.out.println("check net state>>>> alpha2 =,,,"
                                                            + sourceRules.size() + ",,," + allowedRules.size() + "..." + (sourceRules.size() - allowedRules.size()) + " "+usedRuleSlots);
                                                    Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                                                    intent.putExtra("status", String.valueOf(usedRuleSlots));
                                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                                }
                                            }

                                            return;
                                        }
                                    }
                                }
                            }


                            // Paths that did not return above end here. The Wi-Fi block is turned
                            // on or off and saved, and saveRule reloads the service.
                            boolean enable = !(rule.wifiBlocked);
                            holder.wifiCheckBox.setChecked(enable);
                            rule.wifiBlocked = enable;
                            saveRule(context, rule, true, sourceRules);


                            // Reloaded after saveRule, so the step below starts from the stored
                            // count rather than from the field's earlier value.
                            usedRuleSlots = appPreference.getBlockedApps();

                            // A rule blocked on both networks counts once.
                            if (!rule.otherBlocked) {
                                // For example, with a stored count of 3, enabling a Wi-Fi-only
                                // block sends "4" and disabling it sends "2"; at 0, Math.max keeps
                                // it at 0.
                                usedRuleSlots = enable ? usedRuleSlots + 1 : Math.max(0, usedRuleSlots - 1);
                                allowedRules = getAllowedRules(sourceRules);
                                // No broadcast is sent when getAllowedRules finds nothing, for
                                // instance when offline, because that method then returns an empty
                                // list.
                                if (allowedRules.size() > 0) {
                                    System.out.println("check net state>>>> alpha2 =,,,"
                                            + sourceRules.size() + ",,," + allowedRules.size() + "..." + (sourceRules.size() - allowedRules.size()) + " "+usedRuleSlots);
                                    Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                                    intent.putExtra("status", String.valueOf(usedRuleSlots));
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                }
                            }
                        }
            });
            // Screen related
            holder.wifiScreenIcon.setEnabled(rule.apply);
            // The lock icon shows only when the rule is blocked on Wi-Fi and screenWifi is set;
            // INVISIBLE keeps the icon's space in the layout.
            holder.wifiScreenIcon.setVisibility(rule.screenWifi && rule.wifiBlocked ? View.VISIBLE : View.INVISIBLE);


            // The mobile controls are disabled, like the Wi-Fi ones, while rule.apply is false.
            holder.otherCheckBox.setEnabled(rule.apply);
            holder.otherCheckBox.setOnCheckedChangeListener(null);
            holder.otherCheckBox.setChecked(rule.otherBlocked);
            // Works like the Wi-Fi listener, but for rule.otherBlocked. The limit test uses
            // getAllowedRulesOnMobile, which treats a block on either network as blocked. Every
            // path that changes rule.otherBlocked first checks Util.isMobileConnected.
            holder.otherCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without mobile data a click may pass the limit test here. The shared code
                    // after this block then checks mobile again and normally refuses the click.
                    if (!Util.isMobileConnected(context)) {
                        boolean enable = !(rule.otherBlocked);

                        if (enable) {
                            if (rule.wifiBlocked || rule.otherBlocked) {
                            } else {
                                // getAllowedRulesOnMobile counts rules with no block on either
                                // network, and returns an empty list when Util.isConnected is
                                // false.
                                if (getAllowedRulesOnMobile(sourceRules).size() < getRuleLimit()) {

                                } else {
                                    if (!Slave.hasPurchased(context)) {
                                        showPremiumDialog(new PremiumDialogCallBack() {
                                            @Override
                                            public void onWatchAd() {
                                                AHandler.getInstance().showRewardedVideo(AdapterRule.this.context, "");
                                            }

                                            @Override
                                            public void onAccepted() {
                                                holder.otherCheckBox.setChecked(false);
                                                Toast.makeText(context, "Internet connection required", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        holder.otherCheckBox.setChecked(false);
                                        Toast.makeText(context, "Mobile connection required", Toast.LENGTH_SHORT).show();

                                    }

                                    return;
                                }
                            }
                        }
                    } else {
                        boolean enable = !(rule.otherBlocked);

                        if (enable) {
                            if (rule.wifiBlocked || rule.otherBlocked) {
                            } else {
                                if (getAllowedRulesOnMobile(sourceRules).size() < getRuleLimit()) {

                                } else {
                                    if (!Slave.hasPurchased(context)) {
                                        // The callback keeps holder, rule and enable, and repeats
                                        // the network and mobile checks before it blocks.
                                        showPremiumDialog(new MobileRuleDialogCallBack(AdapterRule.this, holder, context, rule, enable));
                                    } else {
                                        // A purchaser blocks here directly, but only while a
                                        // network is available and mobile data is connected.
                                        if (!Utils.isNetworkAvailable(AdapterRule.this.context)) {
                                            holder.otherCheckBox.setChecked(false);
                                            Toast.makeText(context, "Internet connection required", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        if (Util.isMobileConnected(AdapterRule.this.context)) {
                                            // The box ends on enable, which is always true here
                                            // because this branch sits inside the enable test.
                                            holder.otherCheckBox.setChecked(true);
                                            rule.otherBlocked = enable;
                                            saveRule(context, rule, true, sourceRules);


                                            usedRuleSlots = appPreference.getBlockedApps();

                                            holder.otherCheckBox.setChecked(enable);

                                            // A rule already blocked on Wi-Fi was counted before,
                                            // so only a rule without a Wi-Fi block adds one to the
                                            // count.
                                            if (enable) {
                                                if (rule.wifiBlocked) {
                                                } else {
                                                    ++usedRuleSlots;
                                                    allowedRules = getAllowedRules(sourceRules);
                                                    System.out.println("check net state>>>> alpha3 =,,,"
                                                            + sourceRules.size() + ",,," + allowedRules.size() + "..." + (sourceRules.size() - allowedRules.size()) + " "+usedRuleSlots);
                                                    Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                                                    intent.putExtra("status", String.valueOf(usedRuleSlots));
                                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                                                }
                                            } else {
                                                if (rule.wifiBlocked) {
                                                } else {
                                                    if (usedRuleSlots > 0)
                                                        --usedRuleSlots;
                                                    allowedRules = getAllowedRulesOnMobile(sourceRules);
                                                    System.out.println("check net state>>>> alpha4 =,,,"
                                                            + sourceRules.size() + ",,," + allowedRules.size() + "..." + (sourceRules.size() - allowedRules.size()) + " "+usedRuleSlots);
                                                    Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                                                    intent.putExtra("status", String.valueOf(usedRuleSlots));
                                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                                                }
                                            }
                                        } else {
                                            holder.otherCheckBox.setChecked(false);
                                            Toast.makeText(context, "Mobile connection required", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                    }
                                    return;
                                }
                            }
                        }
                    }


                    // Reached by a disable click, by an enable on a rule that already has a block,
                    // or by an enable under the limit. Without a network or a mobile connection
                    // the box is unchecked and rule.otherBlocked stays as it was.
                    boolean enable = !(rule.otherBlocked);

                    if (!Utils.isNetworkAvailable(AdapterRule.this.context)) {
                        holder.otherCheckBox.setChecked(false);
                        Toast.makeText(context, "Internet connection required", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (Util.isMobileConnected(AdapterRule.this.context)) {
                        // After saveRule the box ends on enable. The count changes only for a rule
                        // with no Wi-Fi block, so a rule blocked on both networks counts once.
                        holder.otherCheckBox.setChecked(true);
                        rule.otherBlocked = enable;
                        saveRule(context, rule, true, sourceRules);


                        usedRuleSlots = appPreference.getBlockedApps();

                        holder.otherCheckBox.setChecked(enable);

                        // For example, with a stored count of 2, enabling a mobile block on a rule
                        // without a Wi-Fi block sends "3" and disabling it sends "1"; a count of 0
                        // stays 0.
                        if (enable) {
                            if (rule.wifiBlocked) {
                            } else {
                                ++usedRuleSlots;
                                // Unlike the Wi-Fi listener, this listener sends the broadcast
                                // even when the recomputed allowed list is empty.
                                allowedRules = getAllowedRules(sourceRules);
                                System.out.println("check net state>>>> alpha3 =,,,"
                                        + sourceRules.size() + ",,," + allowedRules.size() + "..." + (sourceRules.size() - allowedRules.size()) + " "+usedRuleSlots);
                                Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                                intent.putExtra("status", String.valueOf(usedRuleSlots));
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                            }
                        } else {
                            if (rule.wifiBlocked) {
                            } else {
                                if (usedRuleSlots > 0)
                                    --usedRuleSlots;
                                allowedRules = getAllowedRulesOnMobile(sourceRules);
                                System.out.println("check net state>>>> alpha4 =,,,"
                                        + sourceRules.size() + ",,," + allowedRules.size() + "..." + (sourceRules.size() - allowedRules.size()) + " "+usedRuleSlots);
                                Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                                intent.putExtra("status", String.valueOf(usedRuleSlots));
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                            }
                        }
                    } else {
                        holder.otherCheckBox.setChecked(false);
                        Toast.makeText(context, "Mobile connection required", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

            });
            // Screen related
            holder.otherScreenIcon.setEnabled(rule.apply);
            // As for Wi-Fi, the icon shows only when the rule is blocked on mobile and screenOther
            // is set.
            holder.otherScreenIcon.setVisibility(rule.screenOther && rule.otherBlocked ? View.VISIBLE : View.INVISIBLE);


        } else {
            // An ad row hides the rule content and puts a new banner from AHandler into the
            // container; removeAllViews first drops the banner from an earlier bind. The cast
            // requires the context to be an Activity.
            holder.contentLayout.setVisibility(View.GONE);
            holder.adContainer.setVisibility(View.VISIBLE);
            holder.adContainer.removeAllViews();
            holder.adContainer.addView(AHandler.getInstance().getBannerView((Activity) this.context));
        }
    }

    /**
     * Holds the views that a rule row binds. Ad rows use the same layout but only touch
     * contentLayout and adContainer.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView icon;
        public TextView name;
        public TextView traffic;
        public RelativeLayout lockdownLayout;
        public ImageView wifiIcon;
        public CheckBox wifiCheckBox;
        public ImageView wifiScreenIcon;
        public ImageView otherScreenIcon;
        public TextView count;
        public ListView accessList;


        public CheckBox otherCheckBox;

        public LinearLayout adContainer;
        public RelativeLayout contentLayout;


        public ViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;

            final AppPreference appPreference = new AppPreference(itemView.getContext());

            LinearLayout mainLayout = itemView.findViewById(R.id.messagelayout);
            icon = itemView.findViewById(R.id.icon);
            ImageView expandIcon = itemView.findViewById(R.id.expand_icon);
            name = itemView.findViewById(R.id.app_name);
            traffic = itemView.findViewById(R.id.traffic);

            count = itemView.findViewById(R.id.message_count);
            lockdownLayout = itemView.findViewById(R.id.lockdown_layout);


            wifiIcon = itemView.findViewById(R.id.wifi_icon);
            wifiCheckBox = itemView.findViewById(R.id.checkWifi);
            wifiScreenIcon = itemView.findViewById(R.id.wifi_lock_icon);


            otherCheckBox = itemView.findViewById(R.id.checkOther);
            otherScreenIcon = itemView.findViewById(R.id.other_lock_icon);
            TextView wifiTitle = itemView.findViewById(R.id.wifi_title);
            TextView otherTitle = itemView.findViewById(R.id.other_titles);
            LinearLayout wifiLayout = itemView.findViewById(R.id.wifilayout);
            TextView wifi_on= itemView.findViewById(R.id.wifi_on);

            TextView wifi_state= itemView.findViewById(R.id.wifi_state);

            TextView mobile_on = itemView.findViewById(R.id.mobile_on);
            TextView mobile_state = itemView.findViewById(R.id.mobile_state);

            TextView screen_on = itemView.findViewById(R.id.screen_on);


            Button wifi_help = itemView.findViewById(R.id.wifi_help);
            ImageButton wifi_screen_help = itemView.findViewById(R.id.wifi_screen_help);
            ImageButton other_screen_help = itemView.findViewById(R.id.other_screen_help);


            CheckBox screenOnWifi = itemView.findViewById(R.id.screenonwifi);
            LinearLayout layoutScreenonwifi = itemView.findViewById(R.id.layoutScreenonwifi);


            ImageView screenicon = itemView.findViewById(R.id.screenicon);
            CheckBox screenOnOther = itemView.findViewById(R.id.screenonother);


            LinearLayout layoutScreenonother = itemView.findViewById(R.id.layoutScreenonother);
            ImageView screenicon2 = itemView.findViewById(R.id.screenicon2);


            CheckBox roamingonOther =  itemView.findViewById(R.id.roamingonother);
            CheckBox nationalonOther =  itemView.findViewById(R.id.nationalonother);
            CheckBox eeaonOther =  itemView.findViewById(R.id.eeaonother);


            ImageView roamingicon = itemView.findViewById(R.id.roamingicon);
            ImageButton roaming_button =  itemView.findViewById(R.id.roaming_button);

            LinearLayout roamingLayout = itemView.findViewById(R.id.roaminglayout);


            ImageView imageView6 = itemView.findViewById(R.id.imageView6);
            TextView accessHeading = itemView.findViewById(R.id.accesstext);
            Button accessLog = itemView.findViewById(R.id.access_log);
            accessList = itemView.findViewById(R.id.accesslist);
            ImageButton accessHelp = itemView.findViewById(R.id.access_help);
            CheckBox screenonother = itemView.findViewById(R.id.screenonother);

            contentLayout = itemView.findViewById(R.id.layout_content);
            adContainer = itemView.findViewById(R.id.ad_container);


            View wifiParent = (View) wifiCheckBox.getParent();


            // post waits until the parent has been laid out, when getHitRect returns real bounds.
            // The parent's TouchDelegate then forwards taps in the area to the checkbox. For
            // example, a hit rect of 40, 10, 88, 58 becomes 0, 0, 128, 68.
            wifiParent.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    wifiCheckBox.getHitRect(rect); //Get bounds of the checkbox
                    rect.bottom += rect.top;     //Set top and bottom equal so that
                    rect.right += rect.left;     //the view is a square
                    rect.top = 0;               //position square to the top
                    rect.left = 0;              //and left sides of its parent
                    wifiParent.setTouchDelegate(new TouchDelegate(
                            rect, wifiCheckBox));
                }
            });


            // The mobile checkbox gets the same enlarged touch area on its own parent.
            View otherParent = (View) otherCheckBox.getParent();

            otherParent.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    otherCheckBox.getHitRect(rect); //Get bounds of the checkbox
                    rect.bottom += rect.top;     //Set top and bottom equal so that
                    rect.right += rect.left;     //the view is a square
                    rect.top = 0;               //position square to the top
                    rect.left = 0;              //and left sides of its parent
                    otherParent.setTouchDelegate(new TouchDelegate(
                            rect, otherCheckBox));
                }
            });


        }
    }

    /** The rows: every displayed rule, with the ad rows that fall between them. */
    public int getItemCount() {
        // The loop bound grows as ad positions are found, so ads past the first count are still
        // reached. For example, 20 rules make rows 3 and 18 ads, for 22 rows in all. Fewer than 4
        // rules give no ad row, because position 3 is never reached.
        int count = (displayedRules == null ? 0 : displayedRules.size());
        for (int position = 0; position < count; position++)
            if (getItemViewType(position) == adViewType)
                count++;
        return count;
    }

    /** The index in displayedRules of the rule at a rule row's position: the ad rows above it are skipped. */
    public int ruleIndex(int position) {
        // Each ad row above the position moves the index back by one. For example, position 20 has
        // ads at 3 and 18 above it, so it reads index 18.
        int index = position;
        for (int above = 0; above < position; above++)
            if (getItemViewType(above) == adViewType)
                index--;
        return index;
    }

    @Override
    public long getItemId(int position) {
        // Ad rows get -1 - position, for example -4 for row 3, so two ad rows never share an id. A
        // rule row combines its package name's hash with its uid; a hash of 7 and uid 10123 give
        // 710123.
        if (getItemViewType(position) == adViewType)
            return -1 - position;
        Rule rule = displayedRules.get(ruleIndex(position));
        return rule.packageName.hashCode() * 100000L + rule.uid;
    }

    /**
     * Without a purchase, position 3 and the multiples of 9 above 9 (18, 27, 36, ...) are ad rows;
     * position 9 is not. getItemCount adds them to the rule rows, and ruleIndex skips them, so every
     * rule is shown.
     */
    @Override
    public int getItemViewType(int position) {
        if (Slave.hasPurchased(context)) {
            return ruleViewType;
        } else {
            if (position == 3) {
                return adViewType;
            } else if (position % 9 == 0 && position > 9) {
                return adViewType;
            } else {
                return ruleViewType;
            }
        }


    }

    /**
     * A result of 0 means either a purchase or an empty RULE_LIMIT, and the click handlers' size <
     * limit test then never passes. A RULE_LIMIT that isn't a decimal integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getRuleLimit() {
        String counter = "";
        if (Slave.hasPurchased(context)) {
            counter = "";
        } else {
            counter = Slave.RULE_LIMIT;
            if (counter.isEmpty()) {
                counter = "";
            }
        }
        if (counter.isEmpty())
            return 0;
        else
            return Integer.parseInt(counter);

    }

    /**
     * Returns the rules in listRule that the current network and settings would let through, and
     * refreshes the connected field on the way. When the device is offline, the result is an empty
     * list.
     */
    public List<Rule> getAllowedRules(List<Rule> listRule) {
        List<Rule> listAllowed = new ArrayList<>();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Check connectivity
        boolean wifi = Util.isWifiConnected(context);
        boolean mobile = Util.isMobileConnected(context);
        boolean meteredNetwork = Util.isMeteredNetwork(context);

        boolean useMetered = prefs.getBoolean("use_metered", false);
        Set<String> homes = prefs.getStringSet("wifi_homes", new HashSet<String>());
        String network = Util.getWifiSsid(context);
        String generation = Util.getNetworkGeneration(context);
        boolean g2 = prefs.getBoolean("unmetered_2g", false);
        boolean g3 = prefs.getBoolean("unmetered_3g", false);
        boolean g4 = prefs.getBoolean("unmetered_4g", false);
        boolean roamingNetwork = Util.isRoaming(context);
        boolean national = prefs.getBoolean("national_roaming", false);
        boolean international = prefs.getBoolean("eu_roaming", false);
        boolean tethering = prefs.getBoolean("tethering", false);
        boolean filter = prefs.getBoolean("filter", false);


        connected = Util.isConnected(context);
        // On Android 8.1 and later an empty home list stands in for the stored one, so the home
        // check below never applies there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            homes = new HashSet<String>();
        // For example, on Wi-Fi with use_metered off, metered ends false whatever isMeteredNetwork
        // says, so rules are judged by wifiBlocked. With use_metered on, a metered Wi-Fi keeps
        // metered true, so rules are judged by otherBlocked.
        boolean metered = (wifi && !useMetered && mobile) ? false : meteredNetwork;

        // A metered Wi-Fi counts as unmetered unless use_metered is on.
        if (wifi && !useMetered)
            metered = false;


        // On Android 8.0 and earlier, a Wi-Fi whose SSID is in neither bare nor quoted form among
        // wifi_homes counts as metered.
        if (wifi && homes.size() > 0 && !homes.contains(network) && !homes.contains("\"" + network + "\"")) {
            Log.i("NetGuard.Adapter", "!@home=" + network + " homes=" + TextUtils.join(",", homes));
            metered = true;
        }

        System.out.println("AdapterRule.getAllowedRules" + generation + g2 + g3 + g4);

        // A mobile generation marked unmetered in settings clears metered; the strings "2G", "3G"
        // and "4G" are compared with Util.getNetworkGeneration.
        if (g2 && "2G".equals(generation))
            metered = false;
        if (g3 && "3G".equals(generation))
            metered = false;
        if (g4 && "4G".equals(generation))
            metered = false;


        boolean lockdown = prefs.getBoolean("lockdown", false);

        boolean lockdown_wifi = prefs.getBoolean("lockdown_wifi", true);
        boolean lockdown_other = prefs.getBoolean("lockdown_other", true);
        boolean lockdown_mobile = prefs.getBoolean("lockdown_mobile", true);


        // Lockdown applies only when it is enabled for the current kind of network: lockdown_other
        // decides when metered, lockdown_wifi otherwise.
        if (metered ? !lockdown_other : !lockdown_wifi)
            lockdown = false;


        boolean roaming = roamingNetwork;
        // With eu_roaming on, roaming inside the EU (per Util.isEU) is not treated as roaming.
        // With national_roaming on, national roaming (per Util.isNational) is not treated as
        // roaming either.
        if (roaming && international)
            roaming = !Util.isEU(context);
        if (roaming && national)
            roaming = !Util.isNational(context);


        Log.i("NetGuard.Adapter", "Get allowed connected=" + connected +
                " wifi=" + wifi + "mobile=" + mobile +
                " home=" + TextUtils.join(",", homes) +
                " network=" + network +
                " metered=" + metered + "/" + meteredNetwork +
                " generation=" + generation +
                " roaming=" + roaming + "/" + roamingNetwork +
                " interactive=" + false +
                " tethering=" + tethering +
                " filter=" + filter +
                " lockdown=" + lockdown);

        // Build rule set
        if (connected) {
            for (Rule rule : listRule) {
                // A rule is allowed when it isn't blocked for the current kind of network and
                // isn't cut off by roaming. Roaming cuts a rule off only on a metered network with
                // rule.roaming set. Lockdown must also be off, or rule.lockdown must be set.
                boolean blocked = (metered ? rule.otherBlocked : rule.wifiBlocked);
                if (!blocked && (!metered || !rule.roaming || !roaming) &&
                        (!lockdown || rule.lockdown))
                    listAllowed.add(rule);
            }

        }

        Log.i("NetGuard.Adapter", "Allowed " + listAllowed.size() + " of " + listRule.size());

        return listAllowed;
    }


    /**
     * Like getAllowedRules, but a block on either network counts as blocked, and it refreshes
     * online instead of connected. So a rule blocked only on Wi-Fi is not counted as allowed in
     * the mobile limit test.
     */
    public List<Rule> getAllowedRulesOnMobile(List<Rule> listRule) {
        List<Rule> listAllowed = new ArrayList<>();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);


        boolean mobile = Util.isMobileConnected(context);
        System.out.println("AdapterRule.getAllowedRules" + mobile);

        boolean meteredNetwork = Util.isMeteredNetwork(context);

        boolean useMetered = prefs.getBoolean("use_metered", false);
        Set<String> homes = prefs.getStringSet("wifi_homes", new HashSet<String>());
        String generation = Util.getNetworkGeneration(context);
        boolean g2 = prefs.getBoolean("unmetered_2g", false);
        boolean g3 = prefs.getBoolean("unmetered_3g", false);
        boolean g4 = prefs.getBoolean("unmetered_4g", false);
        System.out.println("AdapterRule.getAllowedRules" + g2 + " " + g3 + " " + g4);
        boolean roamingNetwork = Util.isRoaming(context);
        boolean national = prefs.getBoolean("national_roaming", false);
        boolean international = prefs.getBoolean("eu_roaming", false);
        boolean tethering = prefs.getBoolean("tethering", false);
        boolean filter = prefs.getBoolean("filter", false);


        online = Util.isConnected(context);
        boolean metered = meteredNetwork;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {

            // On Android 8.1 and later, on mobile data with a non-empty wifi_homes, metered is set
            // unless the set holds the generation string, bare or quoted. For example, homes
            // {"Home"} with generation "4G" gives metered true, unless unmetered_4g clears it
            // below.
            if (mobile && homes.size() > 0 && !homes.contains(generation) && !homes.contains("\"" + generation + "\"")) {
                Log.i("NetGuard.Adapter", "!@home= homes=" + TextUtils.join(",", homes));
                metered = true;
            }
        }

        System.out.println("AdapterRule.getAllowedRules" + generation + g2 + g3 + g4);

        if (g2 && "2G".equals(generation))
            metered = false;
        if (g3 && "3G".equals(generation))
            metered = false;
        if (g4 && "4G".equals(generation))
            metered = false;


        boolean lockdown = prefs.getBoolean("lockdown", false);

        boolean lockdown_wifi = prefs.getBoolean("lockdown_wifi", true);
        boolean lockdown_other = prefs.getBoolean("lockdown_other", true);
        boolean lockdown_mobile = prefs.getBoolean("lockdown_mobile", true);


        // Here lockdown follows lockdown_mobile when metered, where getAllowedRules uses
        // lockdown_other.
        if (metered ? !lockdown_mobile : !lockdown_wifi)
            lockdown = false;


        boolean roaming = roamingNetwork;
        if (roaming && international)
            roaming = !Util.isEU(context);
        if (roaming && national)
            roaming = !Util.isNational(context);


        Log.i("NetGuard.Adapter", "Get allowed connected=" + connected +
                "mobile=" + mobile +

                " metered=" + metered + "/" + meteredNetwork +
                " generation=" + generation +
                " roaming=" + roaming + "/" + roamingNetwork +
                " interactive=" + false +
                " tethering=" + tethering +
                " filter=" + filter +
                " lockdown=" + lockdown);

        // Build rule set
        if (online) {
            for (Rule rule : listRule) {
                // screen only goes into the log; the decision uses blocked, roaming and lockdown.
                boolean blocked = rule.wifiBlocked || rule.otherBlocked;

                boolean screen = metered ? rule.screenOther : rule.screenWifi;


                System.out.println("AdapterRule.getAllowedRulesne value blocked mobile" + metered + blocked + " " + screen + " " + false + " " + lockdown + " " + rule.lockdown);

                if (!blocked &&
                        (!metered || !rule.roaming || !roaming) &&
                                (!lockdown || rule.lockdown)) {
                    listAllowed.add(rule);
                }
            }


        }

        Log.i("NetGuard.Adapter", "Allowed value " + listAllowed.size() + " of " + listRule.size());

        return listAllowed;
    }

    /**
     * Shows a full-screen, non-cancelable premium offer; setCancelable(false) means the back key
     * and outside taps don't dismiss it. The callback goes to both option layouts through
     * PremiumDialogClickListener: 0 for the remove-ads layout, 1 for the unlock layout.
     */
    public void showPremiumDialog(PremiumDialogCallBack premiumDialogCallBack) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_premium_rule_limit);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);   //optional
        LinearLayout linearLayoutUnlockRule = dialog.findViewById(R.id.linearLayoutUltraProOffer);
        LinearLayout linearLayoutRemoveAds = dialog.findViewById(R.id.linearLayoutRemoveAds);
        AppCompatImageView btnCloseDialog = dialog.findViewById(R.id.btnCloseDialog);
        AppCompatTextView textViewTitle = dialog.findViewById(R.id.textViewTitle);
        AppCompatTextView textViewMsgDesc = dialog.findViewById(R.id.textViewMsgDesc);
        getRuleLimit();
        // When the count has reached the limit, the unlock option is hidden and the rule-limit
        // texts are shown; for example, a limit of 5 with usedRuleSlots at 5 takes this branch. A
        // limit of 0 always takes it.
        if (usedRuleSlots >= getRuleLimit()) {
            linearLayoutUnlockRule.setVisibility(View.GONE);
            textViewTitle.setText(context.getString(R.string.string_unlimite_rule_title));
            textViewMsgDesc.setText(context.getString(R.string.string_unlimite_rule_limtit_desc, getRuleLimit()));

        } else {
            textViewTitle.setText(context.getString(R.string.string_unlimite_blocked_apps));
            textViewMsgDesc.setText(context.getString(R.string.message_unlimited_rule, getRuleLimit()));
            linearLayoutUnlockRule.setVisibility(View.VISIBLE);
        }

        btnCloseDialog.setOnClickListener(new CloseDialogClickListener(dialog));
        linearLayoutRemoveAds.setOnClickListener(new PremiumDialogClickListener(premiumDialogCallBack, dialog, 0));

        linearLayoutUnlockRule.setOnClickListener(new PremiumDialogClickListener(premiumDialogCallBack, dialog, 1));

        dialog.show();
    }

    /**
     * Implemented by the inline callbacks in the click listeners and by WifiRuleDialogCallBack and
     * MobileRuleDialogCallBack. In each of them onWatchAd starts AHandler's rewarded video and
     * onAccepted sets the checkbox state.
     */
    public interface PremiumDialogCallBack {
        void onWatchAd();

        void onAccepted();
    }

    /**
     * Persists the rule's settings to one SharedPreferences file per setting, keyed by package
     * name. It then copies them to the rules in listRule named in rule.related and saves those
     * too. Only the outer call, with updateUids true, copies listRule, cancels the notification
     * and reloads ServiceSinkhole; recursive calls pass false.
     */
    public void saveRule(Context context, Rule rule, boolean updateUids, List<Rule> listRule) {
        // Each file holds only overrides: a key is written when the value differs from the rule's
        // default and removed when it matches. apply and notify count as default when true and
        // lockdown when false, so an app allowed in lockdown is stored as lockdown=true.
        SharedPreferences prefs_wifi = context.getSharedPreferences("wifi", Context.MODE_PRIVATE);
        SharedPreferences prefs_other = context.getSharedPreferences("other", Context.MODE_PRIVATE);
        SharedPreferences prefs_apply = context.getSharedPreferences("apply", Context.MODE_PRIVATE);
        SharedPreferences prefs_screen_wifi = context.getSharedPreferences("screen_wifi", Context.MODE_PRIVATE);
        SharedPreferences prefs_screen_other = context.getSharedPreferences("screen_other", Context.MODE_PRIVATE);
        SharedPreferences prefs_roaming = context.getSharedPreferences("roaming", Context.MODE_PRIVATE);
        SharedPreferences prefs_lockdown = context.getSharedPreferences("lockdown", Context.MODE_PRIVATE);
        SharedPreferences prefs_notify = context.getSharedPreferences("notify", Context.MODE_PRIVATE);

        // Wi-Fi
        if (rule.wifiBlocked == rule.wifiDefault)
            prefs_wifi.edit().remove(rule.packageName).apply();
        else
            prefs_wifi.edit().putBoolean(rule.packageName, rule.wifiBlocked).apply();

        // Mobile
        if (rule.otherBlocked == rule.otherDefault)
            prefs_other.edit().remove(rule.packageName).apply();
        else
            prefs_other.edit().putBoolean(rule.packageName, rule.otherBlocked).apply();

        // Apply
        if (rule.apply)
            prefs_apply.edit().remove(rule.packageName).apply();
        else
            prefs_apply.edit().putBoolean(rule.packageName, rule.apply).apply();

        // Screen WiFi
        if (rule.screenWifi == rule.screenWifiDefault)
            prefs_screen_wifi.edit().remove(rule.packageName).apply();
        else
            prefs_screen_wifi.edit().putBoolean(rule.packageName, rule.screenWifi).apply();

        // Screen other
        if (rule.screenOther == rule.screenOtherDefault)
            prefs_screen_other.edit().remove(rule.packageName).apply();
        else
            prefs_screen_other.edit().putBoolean(rule.packageName, rule.screenOther).apply();

        // Roaming
        if (rule.roaming == rule.roamingDefault)
            prefs_roaming.edit().remove(rule.packageName).apply();
        else
            prefs_roaming.edit().putBoolean(rule.packageName, rule.roaming).apply();

        // Lockdown
        if (rule.lockdown)
            prefs_lockdown.edit().putBoolean(rule.packageName, rule.lockdown).apply();
        else
            prefs_lockdown.edit().remove(rule.packageName).apply();

        // Notify
        if (rule.notify)
            prefs_notify.edit().remove(rule.packageName).apply();
        else
            prefs_notify.edit().putBoolean(rule.packageName, rule.notify).apply();

        // Update rule
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Rule.updateChanged receives the effective defaults: the whitelist_wifi and
        // whitelist_other screen values apply only while screen_on is on.
        boolean screen_on = prefs.getBoolean("screen_on", false);
        boolean screen_wifi = (prefs.getBoolean("whitelist_wifi", true) && screen_on);
        boolean screen_other = (prefs.getBoolean("whitelist_other", true) && screen_on);
        boolean roaming = prefs.getBoolean("whitelist_roaming", true);
        rule.updateChanged(screen_wifi, screen_other, roaming);
        Log.i("NetGuard.Adapter", "Updated " + rule);

        // Update related rules
        List<Rule> relatedRules = new ArrayList<>();

        // Each rule in listRule whose package is listed in rule.related takes all eight settings
        // from rule.
        for (String pkg : rule.related)
            for (Rule related : listRule)
                if (related.packageName.equals(pkg)) {
                    related.wifiBlocked = rule.wifiBlocked;
                    related.otherBlocked = rule.otherBlocked;
                    related.apply = rule.apply;
                    related.screenWifi = rule.screenWifi;
                    related.screenOther = rule.screenOther;
                    related.roaming = rule.roaming;
                    related.lockdown = rule.lockdown;
                    related.notify = rule.notify;
                    relatedRules.add(related);
                }

        // The outer call copies listRule, so the removals below never change the caller's list,
        // such as sourceRules; the recursive calls share that copy.
        if (updateUids)
            listRule = new ArrayList<>(listRule);
        // The rule and its related rules are removed before recursing, so a related rule that
        // lists this package back can't find it again. Each rule in the copy is therefore saved at
        // most once.
        listRule.remove(rule);
        for (Rule related : relatedRules)
            listRule.remove(related);
        for (Rule related : relatedRules)
            saveRule(context, related, false, listRule);

        // Only the outer call cancels the notification whose id is the app's uid and reloads the
        // service, once for the whole group.
        if (updateUids) {
            // Cancel the app's notification
            NotificationManagerCompat.from(context).cancel(rule.uid);

            // Reload the service
            ServiceSinkhole.reload("rule changed", context, false);
            // The related packages' rows show their new state
            if (!relatedRules.isEmpty()) notifyDataSetChanged();
        }
    }

}
