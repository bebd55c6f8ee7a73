/*
 * Serializable holder of one type string, printed as SettingType{type='a'} for the value "a".
 */
package unnamed;

import java.io.Serializable;

public class SettingType implements Serializable {
    public final String type;

    public SettingType(String type) {
        this.type = type;
    }

    @Override
    public final String toString() {
        return "SettingType{type='" + this.type + '\'' + '}';
    }
}
