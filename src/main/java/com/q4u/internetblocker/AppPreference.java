/*
 * Wraps the default SharedPreferences and reads two settings from it: the service switch flag,
 * false when unset, and a blocked-app count, 0 when unset.
 */
package com.q4u.internetblocker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreference {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public AppPreference(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    public Boolean isServiceSwitchOn() {
        return prefs.getBoolean("set_service_switch",false);
    }

    public int getBlockedApps(){
        return prefs.getInt("blocked_apps",0);
    }
}
