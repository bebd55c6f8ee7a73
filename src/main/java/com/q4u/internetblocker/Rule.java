/*
 * Builds one Rule per installed app by joining package-manager data, traffic counters and
 * DatabaseHelper's message count with the stored per-app choices. Each choice lives in a
 * preferences file named after the setting and keyed by package name, and the app-wide defaults
 * come from the default preferences. updateChanged then marks the rules that differ from their
 * defaults. The work is repeated for every installed app on each call.
 */
package com.q4u.internetblocker;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One installed app with its blocking settings, read from the per-package preferences that AdapterRule.saveRule writes. */
public class Rule {
    public String name, packageName;
    public int uid, icon;
    public boolean system, internet, enabled;
    public long sent, received, messageCount;
    public boolean apply = true, wifiBlocked, otherBlocked, wifiDefault, otherDefault;
    public boolean screenWifi, screenOther, screenWifiDefault, screenOtherDefault;
    public boolean roaming, roamingDefault, lockdown, notify = true, changed;
    /**
     * Other packages installed under the same uid as this app; empty when the uid has only this
     * package.
     */
    public List<String> related = new ArrayList<>();

    /** Marks whether any setting differs from the defaults it is given. */
    public void updateChanged(boolean screenWifiDefault, boolean screenOtherDefault, boolean roamingDefault) {
        // Example: a rule with every value at its default but notify false is marked changed, and
        // so is one with wifiBlocked true while wifiDefault is false.
        changed = wifiBlocked != wifiDefault || otherBlocked != otherDefault || !apply || lockdown || !notify
                || screenWifi != screenWifiDefault || screenOther != screenOtherDefault || roaming != roamingDefault;
    }

    /** The installed apps but this one, sorted by name. */
    public static List<Rule> getRules(Context context) {
        PackageManager pm = context.getPackageManager();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The screen defaults are on only when screen_on is set; with screen_on false both are
        // false whatever whitelist_wifi and whitelist_other hold.
        boolean screenOn = prefs.getBoolean("screen_on", false);
        boolean screenWifi = prefs.getBoolean("whitelist_wifi", true) && screenOn;
        boolean screenOther = prefs.getBoolean("whitelist_other", true) && screenOn;
        boolean roaming = prefs.getBoolean("whitelist_roaming", true);
        // One helper serves the whole loop and is closed after it.
        DatabaseHelper db = new DatabaseHelper(context);
        List<Rule> rules = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // This app is left out, so it never appears in the list or in the blocked packages.
            if (info.packageName.equals(context.getPackageName()))
                continue;
            Rule rule = new Rule();
            String packageName = rule.packageName = info.packageName;
            rule.name = String.valueOf(info.loadLabel(pm));
            rule.uid = info.uid;
            rule.icon = info.icon;
            rule.system = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            rule.internet = pm.checkPermission(Manifest.permission.INTERNET, packageName) == PackageManager.PERMISSION_GRANTED;
            rule.enabled = info.enabled;
            // TrafficStats returns UNSUPPORTED, which is -1, for a uid without counters; Math.max
            // turns that into 0.
            rule.sent = Math.max(0, TrafficStats.getUidTxBytes(info.uid));
            rule.received = Math.max(0, TrafficStats.getUidRxBytes(info.uid));
            rule.messageCount = db.getMessageCount(info.uid);
            rule.screenWifiDefault = screenWifi;
            rule.screenOtherDefault = screenOther;
            rule.roamingDefault = roaming;
            // Nothing in getRules sets wifiDefault or otherDefault, so they still hold the field
            // default false, and an app with no stored value is not blocked.
            rule.wifiBlocked = get(context, "wifi", packageName, rule.wifiDefault);
            rule.otherBlocked = get(context, "other", packageName, rule.otherDefault);
            rule.apply = get(context, "apply", packageName, true);
            rule.screenWifi = get(context, "screen_wifi", packageName, screenWifi);
            rule.screenOther = get(context, "screen_other", packageName, screenOther);
            rule.roaming = get(context, "roaming", packageName, roaming);
            rule.lockdown = get(context, "lockdown", packageName, false);
            rule.notify = get(context, "notify", packageName, true);
            // getPackagesForUid can return null, and the null check leaves related empty in that
            // case.
            String[] shared = pm.getPackagesForUid(info.uid);
            if (shared != null)
                for (String other : shared)
                    if (!other.equals(packageName))
                        rule.related.add(other);
            rule.updateChanged(screenWifi, screenOther, roaming);
            rules.add(rule);
        }
        db.close();
        // Sorts by label without regard to case, so "apple" comes before "Zoom" instead of after
        // it by character code.
        Collections.sort(rules, (a, b) -> a.name.compareToIgnoreCase(b.name));
        return rules;
    }

    private static boolean get(Context context, String file, String packageName, boolean def) {
        // Each setting is its own private preferences file with one boolean per package name; a
        // missing key yields def.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(packageName, def);
    }

    @Override
    public String toString() {
        return packageName + " wifi=" + wifiBlocked + " other=" + otherBlocked + " changed=" + changed;
    }
}
