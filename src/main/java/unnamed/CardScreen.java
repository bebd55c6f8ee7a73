/*
 * Serializable card screen parsed from JSON: fromJson reads the name and turns each entry of the
 * actions array into a CardAction.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A card screen: its name and its actions, as CardList writes them. */
public class CardScreen implements Serializable {
    public String name;
    public ArrayList<CardAction> actions = new ArrayList<>();

    public static CardScreen fromJson(JSONObject json) {
        CardScreen screen = new CardScreen();
        screen.name = json.optString("name", null);
        JSONArray array = json.optJSONArray("actions");
        // A missing actions array leaves the list empty; an entry that is not an object is kept as
        // a null slot, so list positions match the JSON array.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject action = array.optJSONObject(i);
            screen.actions.add(action == null ? null : CardAction.fromJson(action));
        }
        return screen;
    }
}
