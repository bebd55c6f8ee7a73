package com.calldorado.configs;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the Calldorado caller-ID SDK (not served): a config section kept in shared preferences; this one
 * holds the favourite-caller card's state. */
public class ConfigSection {
    final SharedPreferences prefs;
    public long favoriteTimestamp;
    public int favoriteShownCount;
    public boolean favoriteTimeout;

    public ConfigSection(Context context) {
        prefs = context.getSharedPreferences("cdo_configs", Context.MODE_PRIVATE);
        favoriteTimestamp = prefs.getLong("favouriteTimestamp", 0);
        favoriteShownCount = prefs.getInt("favoriteShownCount", 0);
        favoriteTimeout = prefs.getBoolean("favoriteTimeout", false);
    }

    /** Stores the value when persist is set; upload (to the SDK's server) does nothing here. */
    public void saveValue(String key, Object value, boolean persist, boolean upload) {
        if (!persist) return;
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else editor.putString(key, value == null ? null : value.toString());
        editor.apply();
    }

    public void setFavoriteShownCount(int count) {
        favoriteShownCount = count;
        saveValue("favoriteShownCount", count, true, false);
    }
}
