/*
 * Holds the user's call-screen settings as a list of setting models, persisted as a JSON array
 * under one key of a private shared-preferences file. The constructor loads that array and seeds
 * nine defaults when nothing valid was stored. It also appends a DarkMode entry to a stored list
 * that lacks one, and getInstance keeps one shared handler. The per-setting accessors look entries
 * up by type name: enabled setters change a model's state and write the whole list back, enabled
 * getters fall back to true when the entry is missing, and flag accessors read the entry's flag.
 * updateFromPermissions rewrites flags from the current runtime permissions, and three helpers
 * combine the call-type states.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calldorado.ui.settings.data_models.SettingFlag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsHandler {
    /**
     * Created lazily by getInstance; a handler built directly with the constructor is a separate
     * object.
     */
    public static SettingsHandler instance;

    public Context context;

    /**
     * Null when the constructor received a null context; otherwise set by the end of construction.
     */
    public SettingsList settings;

    public SettingsHandler(Context context) {
        // Returning here leaves both context and settings null.
        if (context == null) return;
        this.context = context;

        // Load the stored settings list from shared preferences
        SharedPreferences sharedPreferences = context.getSharedPreferences("cdo_user_settings_pref", Context.MODE_PRIVATE);
        JSONArray array;
        try {
            // A missing key yields the empty string, which JSONArray cannot parse. The exception
            // is caught and the list starts empty, so a first run ends in the defaults branch
            // below.
            array = new JSONArray(sharedPreferences.getString("user_settings_key", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            array = null;
        }
        SettingsList loaded = new SettingsList();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                // Each element is parsed on its own, so one malformed entry is skipped while the
                // rest still load.
                try {
                    loaded.add(SettingModel.fromJson(array.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        settings = loaded;

        // A non-empty stored list is kept as it is, and only a missing DarkMode entry is added and
        // saved. Other absent types stay absent, and their enabled getters then report true.
        if (!settings.isEmpty()) {
            boolean found = false;
            for (SettingModel settingModel : settings) {
                if (settingModel.type.type.equals("DarkMode")) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                settings.add(new SettingModel(new SettingType("DarkMode"), false, new SettingFlag(-1), false));
                saveSettings();
            }
        } else {
            // The eight feature settings start with both boolean arguments true and flag -1, while
            // DarkMode gets both false. Saving right away means the next load takes the non-empty
            // branch.
            settings.add(new SettingModel(new SettingType("MissedCalls"), true, new SettingFlag(-1), true));
            settings.add(new SettingModel(new SettingType("CompletedCalls"), true, new SettingFlag(-1), true));
            settings.add(new SettingModel(new SettingType("DismissedCalls"), true, new SettingFlag(-1), true));
            settings.add(new SettingModel(new SettingType("UnknownCalls"), true, new SettingFlag(-1), true));
            settings.add(new SettingModel(new SettingType("Contacts"), true, new SettingFlag(-1), true));
            settings.add(new SettingModel(new SettingType("YourLocation"), true, new SettingFlag(-1), true));
            settings.add(new SettingModel(new SettingType("ShowReminder"), true, new SettingFlag(-1), true));
            settings.add(new SettingModel(new SettingType("tutorials"), true, new SettingFlag(-1), true));
            settings.add(new SettingModel(new SettingType("DarkMode"), false, new SettingFlag(-1), false));
            saveSettings();
        }
    }

    public static SettingsHandler getInstance(Context context) {
        // The outer check skips locking once an instance exists. The inner check stops two threads
        // that both saw null from each building a handler. A null context with no instance yet
        // returns null.
        if (instance == null && context != null) {
            synchronized (SettingsHandler.class) {
                if (instance == null) {
                    instance = new SettingsHandler(context);
                }
            }
        }
        return instance;
    }

    /**
     * Each group follows one permission check. With the permission, flag 1 is set through the
     * entry's flag list and flag -1 is added; without it, only flag 1 is added. The four call-type
     * settings follow READ_PHONE_STATE, Contacts follows WRITE_CONTACTS, and YourLocation needs a
     * location permission.
     */
    public void updateFromPermissions() {
        if (PermissionUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {

            setFlag(new SettingType("MissedCalls"), new SettingFlag(1));
            setFlag(new SettingType("CompletedCalls"), new SettingFlag(1));
            setFlag(new SettingType("DismissedCalls"), new SettingFlag(1));
            setFlag(new SettingType("UnknownCalls"), new SettingFlag(1));

            StringUtils.findSetting("MissedCalls", settings).addFlags(new SettingFlag(-1));
            StringUtils.findSetting("CompletedCalls", settings).addFlags(new SettingFlag(-1));
            StringUtils.findSetting("DismissedCalls", settings).addFlags(new SettingFlag(-1));
            StringUtils.findSetting("UnknownCalls", settings).addFlags(new SettingFlag(-1));
        } else {
            StringUtils.findSetting("MissedCalls", settings).addFlags(new SettingFlag(1));
            StringUtils.findSetting("CompletedCalls", settings).addFlags(new SettingFlag(1));
            StringUtils.findSetting("DismissedCalls", settings).addFlags(new SettingFlag(1));
            StringUtils.findSetting("UnknownCalls", settings).addFlags(new SettingFlag(1));
        }

        if (PermissionUtil.hasPermission(context, Manifest.permission.WRITE_CONTACTS)) {

            setFlag(new SettingType("Contacts"), new SettingFlag(1));

            StringUtils.findSetting("Contacts", settings).addFlags(new SettingFlag(-1));
        } else {
            StringUtils.findSetting("Contacts", settings).addFlags(new SettingFlag(1));
        }

        // Either coarse or fine location being granted is enough.
        boolean locationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;

        if (locationPermission) {
            setFlag(new SettingType("YourLocation"), new SettingFlag(1));

            StringUtils.findSetting("YourLocation", settings).addFlags(new SettingFlag(-1));
        } else {
            StringUtils.findSetting("YourLocation", settings).addFlags(new SettingFlag(1));
        }
        // This one save covers every flag change above.
        saveSettings();
    }

    /**
     * Rewrites the whole list each time, to the file and key the constructor reads. Each field is
     * put in its own try, so a failure drops only that key while the object is still added.
     * apply() updates memory at once and writes to disk in the background.
     */
    public void saveSettings() {
        // Store the settings list as a JSON array in shared preferences
        SharedPreferences sharedPreferences = context.getSharedPreferences("cdo_user_settings_pref", Context.MODE_PRIVATE);
        JSONArray array = new JSONArray();
        for (SettingModel model : settings) {
            JSONObject object = new JSONObject();
            try {
                SettingType type = model.type;
                JSONObject typeObject = new JSONObject();
                try {
                    typeObject.put("type", type.type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                object.put("typeObj", typeObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                object.put("state", model.state);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                object.put("flagList", model.flags.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                object.put("enabled", model.enabled);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d("DJy", object.toString());
            array.put(object);
        }
        sharedPreferences.edit().putString("user_settings_key", array.toString()).apply();
        DebugLog.d("_R9", "saveListAsJson: " + array.toString());
    }

    /**
     * Finds the entry by type and sets the flag on its flag list. It does not save, so callers
     * persist with saveSettings, as updateFromPermissions does.
     */
    public void setFlag(SettingType search, SettingFlag value) {
        settings.findByType(search).flags.setFlag(value);
    }

    /**
     * Adds the given flags to the entry found by type; like setFlag, it does not save.
     */
    public void addFlags(SettingType search, SettingFlag... flags) {
        settings.findByType(search).addFlags(flags);
    }

    /**
     * Reads the MissedCalls entry's current flag; the other call-type, Contacts and YourLocation
     * flag getters follow the same pattern.
     */
    public SettingFlag getMissedCallsFlag() {
        return settings.findByType(new SettingType("MissedCalls")).getFlag();
    }

    /**
     * Saves even when no MissedCalls entry exists, in which case the list is written back
     * unchanged.
     */
    public void setMissedCallsEnabled(boolean state) {
        SettingModel model = StringUtils.findSetting("MissedCalls", settings);
        if (model != null) {
            model.state = state;
        }
        saveSettings();
    }

    /**
     * A flag value of -1 counts as no flag; any other value, including the 4 tested by
     * isAnyEnabled, counts as having one.
     */
    public boolean hasMissedCallsFlag() {
        return settings.findByType(new SettingType("MissedCalls")).getFlag().flag != -1;
    }

    /**
     * A missing entry reads as enabled, so a type absent from the list never disables its feature.
     */
    public boolean isMissedCallsEnabled() {
        SettingModel model = StringUtils.findSetting("MissedCalls", settings);

        if (model == null) {
            return true;
        }
        return model.state;
    }

    public SettingFlag getCompletedCallsFlag() {
        return settings.findByType(new SettingType("CompletedCalls")).getFlag();
    }

    public void setCompletedCallsEnabled(boolean state) {
        SettingModel model = StringUtils.findSetting("CompletedCalls", settings);
        if (model != null) {
            model.state = state;
        }
        saveSettings();
    }

    public boolean hasCompletedCallsFlag() {
        return settings.findByType(new SettingType("CompletedCalls")).getFlag().flag != -1;
    }

    public boolean isCompletedCallsEnabled() {
        SettingModel model = StringUtils.findSetting("CompletedCalls", settings);

        if (model == null) {
            return true;
        }
        return model.state;
    }

    public SettingFlag getDismissedCallsFlag() {
        return settings.findByType(new SettingType("DismissedCalls")).getFlag();
    }

    public void setDismissedCallsEnabled(boolean state) {
        SettingModel model = StringUtils.findSetting("DismissedCalls", settings);
        if (model != null) {
            model.state = state;
        }
        saveSettings();
    }

    public boolean hasDismissedCallsFlag() {
        return settings.findByType(new SettingType("DismissedCalls")).getFlag().flag != -1;
    }

    public boolean isDismissedCallsEnabled() {
        SettingModel model = StringUtils.findSetting("DismissedCalls", settings);

        if (model == null) {
            return true;
        }
        return model.state;
    }

    public SettingFlag getUnknownCallsFlag() {
        return settings.findByType(new SettingType("UnknownCalls")).getFlag();
    }

    public void setUnknownCallsEnabled(boolean state) {
        SettingModel model = StringUtils.findSetting("UnknownCalls", settings);
        if (model != null) {
            model.state = state;
        }
        saveSettings();
    }

    public boolean hasUnknownCallsFlag() {
        return settings.findByType(new SettingType("UnknownCalls")).getFlag().flag != -1;
    }

    public boolean isUnknownCallsEnabled() {
        SettingModel model = StringUtils.findSetting("UnknownCalls", settings);

        if (model == null) {
            return true;
        }
        return model.state;
    }

    public SettingFlag getContactsFlag() {
        return settings.findByType(new SettingType("Contacts")).getFlag();
    }

    public void setContactsEnabled(boolean state) {
        SettingModel model = StringUtils.findSetting("Contacts", settings);
        if (model != null) {
            model.state = state;
        }
        saveSettings();
    }

    public boolean hasContactsFlag() {
        return settings.findByType(new SettingType("Contacts")).getFlag().flag != -1;
    }

    public boolean isContactsEnabled() {
        SettingModel model = StringUtils.findSetting("Contacts", settings);

        if (model == null) {
            return true;
        }
        return model.state;
    }

    public SettingFlag getYourLocationFlag() {
        return settings.findByType(new SettingType("YourLocation")).getFlag();
    }

    public void setYourLocationEnabled(boolean state) {
        SettingModel model = StringUtils.findSetting("YourLocation", settings);
        if (model != null) {
            model.state = state;
        }
        saveSettings();
    }

    public boolean hasYourLocationFlag() {
        return settings.findByType(new SettingType("YourLocation")).getFlag().flag != -1;
    }

    public boolean isYourLocationEnabled() {
        SettingModel model = StringUtils.findSetting("YourLocation", settings);

        if (model == null) {
            return true;
        }
        return model.state;
    }

    /**
     * ShowReminder has only state accessors here, with no flag getter or has-flag check.
     */
    public void setShowReminderEnabled(boolean state) {
        SettingModel model = StringUtils.findSetting("ShowReminder", settings);
        if (model != null) {
            model.state = state;
        }
        saveSettings();
    }

    public boolean isShowReminderEnabled() {
        SettingModel model = StringUtils.findSetting("ShowReminder", settings);

        if (model == null) {
            return true;
        }
        return model.state;
    }

    /**
     * Read-only in this class, since no setter for tutorials appears here; it uses the same true
     * fallback.
     */
    public boolean isTutorialsEnabled() {
        SettingModel model = StringUtils.findSetting("tutorials", settings);

        if (model == null) {
            return true;
        }
        return model.state;
    }

    /**
     * Same pattern as the other setters, but the seeded default for DarkMode is false.
     */
    public void setDarkMode(boolean state) {
        SettingModel model = StringUtils.findSetting("DarkMode", settings);
        if (model != null) {
            model.state = state;
        }
        saveSettings();
    }

    /**
     * Both constructor branches ensure a DarkMode entry, so the true fallback applies only if the
     * list lost that entry after construction.
     */
    public boolean isDarkModeEnabled() {
        SettingModel model = StringUtils.findSetting("DarkMode", settings);

        if (model == null) {
            return true;
        }
        return model.state;
    }

    /**
     * Returns false when all four call-type flags equal 4; otherwise it returns true if at least
     * one of the four call types is enabled. The single | evaluates every lookup without changing
     * the result. Example: flags 4, 4, 4 and 1 with only UnknownCalls enabled gives true.
     */
    public boolean isAnyEnabled() {
        if (getMissedCallsFlag().flag == 4 &&
        getCompletedCallsFlag().flag == 4 &&
        getDismissedCallsFlag().flag == 4 &&
        getUnknownCallsFlag().flag == 4) {

            return false;
        } else {
            return isMissedCallsEnabled()
                    | isCompletedCallsEnabled()
                    | isDismissedCallsEnabled()
                    | isUnknownCallsEnabled();
        }
    }

    /**
     * True only when all four call-type states are false. It ignores flags, so with every flag at
     * 4 and every state true, isAnyEnabled and this both return false.
     */
    public boolean isNoneEnabled() {
        return !isDismissedCallsEnabled()
                && !isMissedCallsEnabled()
                && !isCompletedCallsEnabled()
                && !isUnknownCallsEnabled();
    }

    /**
     * Same as isNoneEnabled plus Contacts; location, reminder, tutorials and dark mode play no
     * part.
     */
    public boolean isAllDisabled() {
        return !isDismissedCallsEnabled()
                && !isContactsEnabled()
                && !isMissedCallsEnabled()
                && !isCompletedCallsEnabled()
                && !isUnknownCallsEnabled();
    }

    /**
     * String
     *
     * @return String that represents this object like this:
     * "
     * SettingsHandler {
     * " + settings.toString() + "
     * }
     * "
     */
    @NonNull @Override
    public String toString() {
        StringBuilder returnString = StringUtils.newBuilderStrings("\nSettingsHandler {",
                "\n", "  ");

        returnString.append(settings.toString());
        returnString.append("\n}");

        return returnString.toString();
    }
}
