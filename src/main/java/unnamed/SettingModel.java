/*
 * Holds one setting with a list of flags whose last entry is the effective flag. fromJson rebuilds
 * a model from a saved JSON entry, addFlags reorders the list so the newest flag wins, getFlag
 * reads the effective one, and Flags.toJson writes the list back as an array of ints.
 */
package unnamed;

import com.calldorado.ui.settings.data_models.SettingFlag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** One user setting: its type, state, flags (the last one counts) and whether it can be changed. */
public class SettingModel {
    public SettingType type;
    public boolean state;
    public Flags flags = new Flags();
    public boolean enabled;

    public SettingModel(SettingType type, boolean state, SettingFlag flag, boolean enabled) {
        this.type = type;
        this.state = state;
        this.enabled = enabled;
        // The constructor always stores one flag, so a new model has a flag until fromJson or a
        // clear empties the list.
        flags.add(flag);
    }

    /** Reads an entry as SettingsHandler.saveSettings writes it. */
    public static SettingModel fromJson(JSONObject json) throws JSONException {
        // getJSONObject and getBoolean throw JSONException on a missing or mistyped key, so a
        // partial entry fails as a whole.
        SettingModel model = new SettingModel(new SettingType(json.getJSONObject("typeObj").getString("type")),
                json.getBoolean("state"), new SettingFlag(-1), json.getBoolean("enabled"));
        JSONArray array = json.getJSONArray("flagList");
        // Drops the -1 flag the constructor added, so the list holds exactly the saved flags; an
        // empty flagList leaves it empty.
        model.flags.clear();
        for (int i = 0; i < array.length(); i++) model.flags.add(new SettingFlag(array.getInt(i)));
        return model;
    }

    /** Moves each flag to the end of the list. */
    public void addFlags(SettingFlag... added) {
        for (SettingFlag flag : added) {
            // Matches by flag number, not by object, so adding 2 to [2, 5] gives [5, 2] and
            // getFlag then returns 2.
            flags.removeIf(f -> f.flag == flag.flag);
            flags.add(flag);
        }
    }

    public SettingFlag getFlag() {
        // An empty list yields a fresh -1 flag instead of throwing.
        return flags.isEmpty() ? new SettingFlag(-1) : flags.get(flags.size() - 1);
    }

    @Override
    public String toString() {
        return "SettingModel{type=" + type + ", state=" + state + ", flag=" + getFlag().flag + ", enabled=" + enabled + '}';
    }

    public static class Flags extends ArrayList<SettingFlag> {
        /**
         * Replaces the whole list with one flag, unlike addFlags, which keeps the others.
         */
        public void setFlag(SettingFlag flag) {
            clear();
            add(flag);
        }

        public JSONArray toJson() {
            JSONArray array = new JSONArray();
            for (SettingFlag flag : this) array.put(flag.flag);
            return array;
        }
    }
}
