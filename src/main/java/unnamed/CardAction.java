/*
 * Serializable value for one card-screen action, built from a JSON object by fromJson.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** One action of a card screen. */
public class CardAction implements Serializable {
    public String type;
    public String name;
    public String topicId;

    public static CardAction fromJson(JSONObject json) {
        CardAction action = new CardAction();
        // The fallback is null, so a missing key leaves its field null rather than empty; the
        // topic id comes from the hyphenated key topic-id.
        action.type = json.optString("type", null);
        action.name = json.optString("name", null);
        action.topicId = json.optString("topic-id", null);
        return action;
    }
}
