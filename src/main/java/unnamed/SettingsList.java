/*
 * List of settings with a lookup by type.
 */
package unnamed;

import java.util.ArrayList;

public class SettingsList extends ArrayList<SettingModel> {
    /** The setting of that type, or null. */
    public SettingModel findByType(SettingType search) {
        // Compares the type strings, so a different SettingType object with an equal string
        // matches; the first match wins.
        for (SettingModel model : this) if (model.type.type.equals(search.type)) return model;
        return null;
    }
}
