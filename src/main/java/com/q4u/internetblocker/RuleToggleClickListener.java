package com.q4u.internetblocker;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import engine.app.serviceprovider.Utils;

/**
 * Mode 0 handles the Wi-Fi checkbox; any other mode handles the mobile checkbox.
 */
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
                AdapterRule adapterRuleOne = adapter;
                AdapterRule.ViewHolder viewHolderOne = holder;
                Context contextOne = context;
                Rule ruleOne = rule;

                // By the time onClick runs, the checkbox already shows the state the user chose.
                boolean checked = viewHolderOne.wifiCheckBox.isChecked();
                if (adapterRuleOne.appPreference.isServiceSwitchOn()) {
                    adapterRuleOne.getRuleLimit();

                    // Only enabling is gated by the limit; unchecking always goes through.
                    if (checked && adapterRuleOne.getRuleLimit() > 0) {
                        // Limit reached: offer an ad or an upgrade instead
                        viewHolderOne.wifiCheckBox.setChecked(false);
                        // The box is unchecked first. The ad path then saves the rule and
                        // re-checks it, but does not update usedRuleSlots or send the count
                        // broadcast.
                        adapterRuleOne.showPremiumDialog(new AdapterRule.PremiumDialogCallBack() {
                            @Override
                            public final void onWatchAd() {
                                ruleOne.wifiBlocked = checked;
                                adapterRuleOne.saveRule(contextOne, ruleOne, true, adapterRuleOne.sourceRules);
                                viewHolderOne.wifiCheckBox.setChecked(checked);
                            }

                            @Override
                            public final void onAccepted() {
                                contextOne.startActivity(new Intent(contextOne, (Class<?>) DashboardActivity.class));
                            }
                        });

                    } else if (!Utils.isNetworkAvailable(adapterRuleOne.context)) {
                        viewHolderOne.wifiCheckBox.setChecked(false);
                        Toast.makeText(contextOne, "Internet connection required", Toast.LENGTH_SHORT).show();
                    } else if (!Util.isWifiConnected(adapterRuleOne.context)) {
                        viewHolderOne.wifiCheckBox.setChecked(false);
                        Toast.makeText(contextOne, "WiFi connection required", Toast.LENGTH_SHORT).show();
                    } else {

                        // The rule is saved before the slot count is read back from preferences.
                        ruleOne.wifiBlocked = checked;
                        adapterRuleOne.saveRule(contextOne, ruleOne, true, adapterRuleOne.sourceRules);
                        // The count is reloaded from preferences and then adjusted locally, so
                        // local drift does not pile up.
                        adapterRuleOne.usedRuleSlots = adapterRuleOne.appPreference.getBlockedApps();
                        if (checked) {
                            viewHolderOne.wifiCheckBox.setChecked(true);

                            // A rule already counted through mobile is not counted again.
                            if (!ruleOne.otherBlocked) {
                                adapterRuleOne.usedRuleSlots++;

                                adapterRuleOne.allowedRules = adapterRuleOne.getAllowedRules(adapterRuleOne.sourceRules);
                                System.out.println("check net state>>>> alpha1 =,,," + adapterRuleOne.sourceRules.size() + ",,," + (adapterRuleOne.allowedRules).size() + "..." + (adapterRuleOne.sourceRules.size() - (adapterRuleOne.allowedRules).size()) + " " + adapterRuleOne.usedRuleSlots);

                                Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                                // The count travels as a string in "status", so receivers must
                                // parse it.
                                intent.putExtra("status", String.valueOf(adapterRuleOne.usedRuleSlots));
                                LocalBroadcastManager.getInstance(contextOne).sendBroadcast(intent);
                            }

                        } else {

                            viewHolderOne.wifiCheckBox.setChecked(false);
                            // A rule frees its slot only when both networks are off. Turning Wi-Fi
                            // off while mobile stays on leaves the count as it is.
                            if (!ruleOne.wifiBlocked && !ruleOne.otherBlocked) {
                                // Stops the count from going below zero.
                                if (adapterRuleOne.usedRuleSlots > 0) {
                                    adapterRuleOne.usedRuleSlots--;
                                }

                                adapterRuleOne.allowedRules = adapterRuleOne.getAllowedRules(adapterRuleOne.sourceRules);
                                System.out.println("check net state>>>> alpha2 =,,," + adapterRuleOne.sourceRules.size() + ",,," + (adapterRuleOne.allowedRules).size() + "..." + (adapterRuleOne.sourceRules.size() - (adapterRuleOne.allowedRules).size()) + " " + adapterRuleOne.usedRuleSlots);

                                Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                                intent.putExtra("status", String.valueOf(adapterRuleOne.usedRuleSlots));
                                LocalBroadcastManager.getInstance(contextOne).sendBroadcast(intent);
                            }

                        }

                    }
                } else {
                    // With the service off, only checking prompts to enable it. Unchecking leaves
                    // the box and the stored rule unchanged.
                    if (checked) {
                        Util.promptEnableService(contextOne);
                        viewHolderOne.wifiCheckBox.setChecked(false);
                    }
                }

                break;
            default:


                AdapterRule adapterRuleTwo = adapter;
                AdapterRule.ViewHolder viewHolderTwo = holder;
                Context contextTwo = context;
                Rule ruleTwo = rule;

                boolean checkedAgain = viewHolderTwo.otherCheckBox.isChecked();


                if (adapterRuleTwo.appPreference.isServiceSwitchOn()) {

                    // Same limit gate as the Wi-Fi path, for enabling mobile only.
                    if (checkedAgain && adapterRuleTwo.getRuleLimit() > 0) {
                        // Limit reached: offer an ad or an upgrade instead
                        viewHolderTwo.otherCheckBox.setChecked(false);
                        adapterRuleTwo.showPremiumDialog(new AdapterRule.PremiumDialogCallBack() {
                            @Override
                            public final void onWatchAd() {
                                ruleTwo.otherBlocked = checkedAgain;
                                adapterRuleTwo.saveRule(contextTwo, ruleTwo, true, adapterRuleTwo.sourceRules);
                                viewHolderTwo.otherCheckBox.setChecked(checkedAgain);
                            }

                            @Override
                            public final void onAccepted() {
                                contextTwo.startActivity(new Intent(contextTwo, (Class<?>) DashboardActivity.class));
                            }
                        });

                    } else if (!Utils.isNetworkAvailable(adapterRuleTwo.context)) {
                        viewHolderTwo.otherCheckBox.setChecked(false);
                        Toast.makeText(contextTwo, "Internet connection required", Toast.LENGTH_SHORT).show();
                    } else if (!Util.isMobileConnected(adapterRuleTwo.context)) {
                        viewHolderTwo.otherCheckBox.setChecked(false);
                        Toast.makeText(contextTwo, "Mobile connection required", Toast.LENGTH_SHORT).show();
                    } else {
                        ruleTwo.otherBlocked = checkedAgain;
                        adapterRuleTwo.saveRule(contextTwo, ruleTwo, true, adapterRuleTwo.sourceRules);
                        int usedSlots = adapterRuleTwo.appPreference.getBlockedApps();
                        adapterRuleTwo.usedRuleSlots = usedSlots;
                        if (checkedAgain) {
                            // A rule already counted through Wi-Fi is not counted again. With 3
                            // used slots: Wi-Fi on stays 3, Wi-Fi off becomes 4.
                            if (!ruleTwo.wifiBlocked) {
                                adapterRuleTwo.usedRuleSlots = usedSlots + 1;
                                adapterRuleTwo.allowedRules = adapterRuleTwo.getAllowedRules(adapterRuleTwo.sourceRules);
                                System.out.println("check net state>>>> alpha3 =,,," + adapterRuleTwo.sourceRules.size() + ",,," + (adapterRuleTwo.allowedRules).size() + "..." + (adapterRuleTwo.sourceRules.size() - (adapterRuleTwo.allowedRules).size()) + " " + adapterRuleTwo.usedRuleSlots);

                                Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                                intent.putExtra("status", String.valueOf(adapterRuleTwo.usedRuleSlots));
                                LocalBroadcastManager.getInstance(contextTwo).sendBroadcast(intent);
                            }
                        } else if (!ruleTwo.wifiBlocked) {
                            // With 0 used slots the count stays 0.
                            if (usedSlots > 0) {
                                adapterRuleTwo.usedRuleSlots = usedSlots - 1;
                            }
                            // This branch rebuilds the list with getAllowedRulesOnMobile, unlike
                            // the other branches.
                            adapterRuleTwo.allowedRules = adapterRuleTwo.getAllowedRulesOnMobile(adapterRuleTwo.sourceRules);
                            System.out.println("check net state>>>> alpha4 =,,," + adapterRuleTwo.sourceRules.size() + ",,," + (adapterRuleTwo.allowedRules).size() + "..." + (adapterRuleTwo.sourceRules.size() - (adapterRuleTwo.allowedRules).size()) + " " + adapterRuleTwo.usedRuleSlots);

                            Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                            intent.putExtra("status", String.valueOf(adapterRuleTwo.usedRuleSlots));
                            LocalBroadcastManager.getInstance(contextTwo).sendBroadcast(intent);

                        }
                    }
                } else {
                    if (checkedAgain) {
                        Util.promptEnableService(contextTwo);
                        viewHolderTwo.otherCheckBox.setChecked(false);
                    }
                    // Unlike the Wi-Fi path, this toast shows on every tap while the service is
                    // off, unchecking included.
                    Toast.makeText(contextTwo, "Please enable app service", Toast.LENGTH_SHORT).show();
                }

                break;


        }


    }
}
