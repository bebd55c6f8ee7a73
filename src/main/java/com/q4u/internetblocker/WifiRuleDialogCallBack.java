/*
 * Premium-dialog callback for a row's Wi-Fi block checkbox, created by AdapterRule when a
 * non-purchaser at the rule limit tries to block an app while connected. onWatchAd starts the
 * rewarded video. onAccepted requires a network and Wi-Fi, then sets rule.wifiBlocked to enable,
 * saves through adapter.saveRule and broadcasts the updated adapter.usedRuleSlots. Without them it
 * unchecks the box and shows a toast.
 */
package com.q4u.internetblocker;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import engine.app.adshandler.AHandler;
import engine.app.serviceprovider.Utils;

 class WifiRuleDialogCallBack implements AdapterRule.PremiumDialogCallBack {
    public WifiRuleDialogCallBack(AdapterRule adapterRule, AdapterRule.ViewHolder viewHolder, Context context, Rule rule, boolean enable) {
        this.adapter = adapterRule;
        this.holder = viewHolder;
        this.context = context;
        this.rule = rule;
        this.enable = enable;
    }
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
            holder.wifiCheckBox.setChecked(false);
            Toast.makeText(context, "Internet connection required", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!Util.isWifiConnected(adapter.context)) {
            holder.wifiCheckBox.setChecked(false);
            Toast.makeText(context, "WiFi connection required", Toast.LENGTH_SHORT).show();
            return;
        }


        // The box is checked even when enable is false, while rule.wifiBlocked still follows
        // enable.
        holder.wifiCheckBox.setChecked(true);
        rule.wifiBlocked = enable;
        adapter.saveRule(context, rule, true, adapter.sourceRules);


        adapter.usedRuleSlots = adapter.appPreference.getBlockedApps();
        // After the assignment above, an enable of true makes rule.wifiBlocked true, so this test
        // always holds and the count grows by one; for example, a stored 4 is sent as "5". For an
        // enable of false, the count drops only when the rule has no mobile block either.
        if (enable) {
            if (rule.wifiBlocked || rule.otherBlocked) {
                adapter.usedRuleSlots++;
                adapter.allowedRules = adapter.getAllowedRules(adapter.sourceRules);
                System.out.println("check net state>>>> alpha1 =,,,"
                        + adapter.sourceRules.size() + ",,," + adapter.allowedRules.size() + "..." + (adapter.sourceRules.size() - adapter.allowedRules.size()) + " " + adapter.usedRuleSlots);
                Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                intent.putExtra("status", String.valueOf(adapter.usedRuleSlots));
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            }


        } else {
            if (rule.wifiBlocked || rule.otherBlocked) {
            } else {
                if (adapter.usedRuleSlots > 0)
                    --adapter.usedRuleSlots;
                adapter.allowedRules = adapter.getAllowedRules(adapter.sourceRules);
                System.out.println("check net state>>>> alpha2 =,,,"
                        + adapter.sourceRules.size() + ",,," + adapter.allowedRules.size() + "..." + (adapter.sourceRules.size() - adapter.allowedRules.size()) + " " + adapter.usedRuleSlots);
                Intent intent = new Intent("com.q4u.internetblocker.ACTION_COUNT_MESSAGE");
                intent.putExtra("status", String.valueOf(adapter.usedRuleSlots));
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            }
        }

    }
}
