/*
 * Handles taps on a rule's block checkboxes, mode 0 for WiFi and any other mode for mobile. A tap
 * first checks that the service switch is on. When turning blocking on, it then checks whether
 * getRuleLimit() sends it to the premium dialog, and finally that the matching connection is up. A
 * tap that passes all of these saves the rule and reloads the used-slot count from the stored
 * blocked-app count. Unless the other network already blocks the app, it then moves that count by
 * one, recomputes the adapter's allowed list and broadcasts the new count. Failing a connection
 * check unticks the box without saving.
 */
package com.q4u.internetblocker;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import engine.app.serviceprovider.Utils;

public final class RuleToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final AdapterRule adapter;
    public final AdapterRule.ViewHolder holder;
    public final Context context;
    public final Rule rule;

    public RuleToggleClickListener(AdapterRule adapter, AdapterRule.ViewHolder holder, Context context, Rule rule, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.context = context;
        this.rule = rule;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:

                // A CheckBox toggles itself before calling its click listener, so this is the
                // state the user just chose.
                boolean checked = holder.wifiCheckBox.isChecked();
                if (adapter.appPreference.isServiceSwitchOn()) {
                    adapter.getRuleLimit();

                    // Only turning blocking on is gated by the limit; unticking skips straight to
                    // the connection checks.
                    if (checked && adapter.getRuleLimit() > 0) {
                        // Limit reached: offer an ad or an upgrade instead
                        holder.wifiCheckBox.setChecked(false);
                        // The box stays unticked while the dialog is up. onWatchAd saves the rule
                        // as blocked and reticks the box, but leaves usedRuleSlots and the count
                        // broadcast alone. onAccepted just opens DashboardActivity.
                        adapter.showPremiumDialog(new AdapterRule.PremiumDialogCallBack() {
                            @Override
                            public final void onWatchAd() {
                                rule.wifiBlocked = checked;
                                adapter.saveRule(context, rule, true, adapter.sourceRules);
                                holder.wifiCheckBox.setChecked(checked);
                            }

                            @Override
                            public final void onAccepted() {
                                context.startActivity(new Intent(context, DashboardActivity.class));
                            }
                        });

                    } else if (!Utils.isNetworkAvailable(adapter.context)) {
                        // Without a network the box is unticked and the rule is left unsaved, even
                        // when the tap was an untick.
                        holder.wifiCheckBox.setChecked(false);
                        Toast.makeText(context, "Internet connection required", Toast.LENGTH_SHORT).show();
                    } else if (!Util.isWifiConnected(adapter.context)) {
                        // WiFi rules change only while WiFi is connected.
                        holder.wifiCheckBox.setChecked(false);
                        Toast.makeText(context, "WiFi connection required", Toast.LENGTH_SHORT).show();
                    } else {

                        rule.wifiBlocked = checked;
                        // getBlockedApps() is read after saving and is used as the base for the
                        // in-memory adjustment below.
                        adapter.saveRule(context, rule, true, adapter.sourceRules);
                        adapter.usedRuleSlots = adapter.appPreference.getBlockedApps();
                        if (checked) {
                            holder.wifiCheckBox.setChecked(true);

                            // A rule already counted through mobile is not counted again.
                            if (!rule.otherBlocked) {
                                // Example: a stored count of 3 with mobile not blocked gives 4,
                                // which is what the broadcast carries.
                                adapter.usedRuleSlots++;

                                adapter.allowedRules = adapter.getAllowedRules(adapter.sourceRules);
                                System.out.println("check net state>>>> alpha1 =,,," + adapter.sourceRules.size() + ",,," + (adapter.allowedRules).size() + "..." + (adapter.sourceRules.size() - (adapter.allowedRules).size()) + " " + adapter.usedRuleSlots);

                                // Listeners for this action get the count as a decimal string in
                                // the status extra.
                                Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                                intent.putExtra("status", String.valueOf(adapter.usedRuleSlots));
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            }

                        } else {

                            holder.wifiCheckBox.setChecked(false);
                            // wifiBlocked was just set to false, so this only tests whether mobile
                            // still blocks the app; if it does, the app keeps its slot and nothing
                            // is sent.
                            if (!rule.wifiBlocked && !rule.otherBlocked) {
                                // The guard keeps the count from going below zero: a stored 0
                                // stays 0.
                                if (adapter.usedRuleSlots > 0) {
                                    adapter.usedRuleSlots--;
                                }

                                adapter.allowedRules = adapter.getAllowedRules(adapter.sourceRules);
                                System.out.println("check net state>>>> alpha2 =,,," + adapter.sourceRules.size() + ",,," + (adapter.allowedRules).size() + "..." + (adapter.sourceRules.size() - (adapter.allowedRules).size()) + " " + adapter.usedRuleSlots);

                                Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                                intent.putExtra("status", String.valueOf(adapter.usedRuleSlots));
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            }

                        }

                    }
                } else {
                    // With the service off, only a tick is acted on: it prompts to enable the
                    // service and is undone, while an untick is left shown but not saved.
                    if (checked) {
                        Util.promptEnableService(context);
                        holder.wifiCheckBox.setChecked(false);
                    }
                }

                break;
            default:

                // Same flow as the WiFi branch, for the mobile checkbox and otherBlocked.
                boolean otherChecked = holder.otherCheckBox.isChecked();


                if (adapter.appPreference.isServiceSwitchOn()) {

                    if (otherChecked && adapter.getRuleLimit() > 0) {
                        // Limit reached: offer an ad or an upgrade instead
                        holder.otherCheckBox.setChecked(false);
                        adapter.showPremiumDialog(new AdapterRule.PremiumDialogCallBack() {
                            @Override
                            public final void onWatchAd() {
                                rule.otherBlocked = otherChecked;
                                adapter.saveRule(context, rule, true, adapter.sourceRules);
                                holder.otherCheckBox.setChecked(otherChecked);
                            }

                            @Override
                            public final void onAccepted() {
                                context.startActivity(new Intent(context, DashboardActivity.class));
                            }
                        });

                    } else if (!Utils.isNetworkAvailable(adapter.context)) {
                        holder.otherCheckBox.setChecked(false);
                        Toast.makeText(context, "Internet connection required", Toast.LENGTH_SHORT).show();
                    } else if (!Util.isMobileConnected(adapter.context)) {
                        holder.otherCheckBox.setChecked(false);
                        Toast.makeText(context, "Mobile connection required", Toast.LENGTH_SHORT).show();
                    } else {
                        rule.otherBlocked = otherChecked;
                        adapter.saveRule(context, rule, true, adapter.sourceRules);
                        // Held in a local so both the increment and the decrement start from the
                        // freshly stored count.
                        int usedSlots = adapter.appPreference.getBlockedApps();
                        adapter.usedRuleSlots = usedSlots;
                        if (otherChecked) {
                            if (!rule.wifiBlocked) {
                                // Counted only when WiFi does not already block the app, so
                                // blocking both networks still takes one slot.
                                adapter.usedRuleSlots = usedSlots + 1;
                                adapter.allowedRules = adapter.getAllowedRules(adapter.sourceRules);
                                System.out.println("check net state>>>> alpha3 =,,," + adapter.sourceRules.size() + ",,," + (adapter.allowedRules).size() + "..." + (adapter.sourceRules.size() - (adapter.allowedRules).size()) + " " + adapter.usedRuleSlots);

                                Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                                intent.putExtra("status", String.valueOf(adapter.usedRuleSlots));
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            }
                        } else if (!rule.wifiBlocked) {
                            // At a stored 0 the count stays at the reloaded 0.
                            if (usedSlots > 0) {
                                adapter.usedRuleSlots = usedSlots - 1;
                            }
                            adapter.allowedRules = adapter.getAllowedRulesOnMobile(adapter.sourceRules);
                            System.out.println("check net state>>>> alpha4 =,,," + adapter.sourceRules.size() + ",,," + (adapter.allowedRules).size() + "..." + (adapter.sourceRules.size() - (adapter.allowedRules).size()) + " " + adapter.usedRuleSlots);

                            Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                            intent.putExtra("status", String.valueOf(adapter.usedRuleSlots));
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                        }
                    }
                } else {
                    if (otherChecked) {
                        Util.promptEnableService(context);
                        holder.otherCheckBox.setChecked(false);
                    }
                    // This toast shows on every tap while the service is off, unlike the WiFi
                    // branch.
                    Toast.makeText(context, "Please enable app service", Toast.LENGTH_SHORT).show();
                }

                break;


        }


    }
}
