/*
 * Premium-dialog callback for a row's mobile block checkbox. AdapterRule creates it when a
 * non-purchaser at the rule limit tries to block an app while mobile data is connected, keeping
 * the row's holder, the rule and the requested state. onWatchAd starts the rewarded video.
 * onAccepted repeats the adapter's purchased path: with a network and mobile data it sets
 * rule.otherBlocked, saves through adapter.saveRule, updates adapter.usedRuleSlots and broadcasts
 * the count; otherwise it unchecks the box and shows a toast.
 */
package com.q4u.internetblocker;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import engine.app.adshandler.AHandler;
import engine.app.serviceprovider.Utils;

 class MobileRuleDialogCallBack implements AdapterRule.PremiumDialogCallBack {
    public MobileRuleDialogCallBack(AdapterRule adapterRule, AdapterRule.ViewHolder viewHolder, Context context, Rule rule, boolean enable) {
        this.adapter = adapterRule;
        this.holder = viewHolder;
        this.context = context;
        this.rule = rule;
        this.enable = enable;
    }
    /**
     * The adapter, holder and rule from the click, kept until the dialog reports a choice.
     */
    public final AdapterRule adapter;
    public final AdapterRule.ViewHolder holder;
    public final Context context;
    public final Rule rule;
    public final boolean enable;

    @Override
    public void onWatchAd() {
        AHandler.getInstance().showRewardedVideo(adapter.context, "");
    }

    @Override
    public void onAccepted() {

        if (!Utils.isNetworkAvailable(adapter.context)) {
            holder.otherCheckBox.setChecked(false);
            Toast.makeText(context, "Internet connection required", Toast.LENGTH_SHORT).show();
            return;
        }

        if (Util.isMobileConnected(adapter.context)) {
            rule.otherBlocked = enable;
            // Passing adapter.sourceRules makes saveRule look up related packages among the rules
            // the adapter currently lists or has matched in a search.
            adapter.saveRule(context, rule, true, adapter.sourceRules);


            adapter.usedRuleSlots = adapter.appPreference.getBlockedApps();

            holder.otherCheckBox.setChecked(enable);

            // A rule already blocked on Wi-Fi was counted once before, so it changes nothing.
            // Otherwise the stored count moves by one; for example, 2 becomes 3 and is sent as
            // "3".
            if (enable) {
                if (rule.wifiBlocked) {
                } else {
                    ++adapter.usedRuleSlots;
                    adapter.allowedRules = adapter.getAllowedRules(adapter.sourceRules);
                    System.out.println("check net state>>>> alpha3 =,,,"
                            + adapter.sourceRules.size() + ",,," + adapter.allowedRules.size() + "..." + (adapter.sourceRules.size() - adapter.allowedRules.size()) + " " + adapter.usedRuleSlots);
                    Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                    intent.putExtra("status", String.valueOf(adapter.usedRuleSlots));
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                }
            } else {
                if (rule.wifiBlocked) {
                } else {
                    if (adapter.usedRuleSlots > 0)
                        --adapter.usedRuleSlots;
                    adapter.allowedRules = adapter.getAllowedRulesOnMobile(adapter.sourceRules);
                    System.out.println("check net state>>>> alpha4 =,,,"
                            + adapter.sourceRules.size() + ",,," + adapter.allowedRules.size() + "..." + (adapter.sourceRules.size() - adapter.allowedRules.size()) + " " + adapter.usedRuleSlots);
                    Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                    intent.putExtra("status", String.valueOf(adapter.usedRuleSlots));
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                }
            }
        } else {
            holder.otherCheckBox.setChecked(false);
            Toast.makeText(context, "Mobile connection required", Toast.LENGTH_SHORT).show();
        }


    }
}
