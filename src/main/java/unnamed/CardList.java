/*
 * Holds a card list identifier and an ordered list of screens, and converts them to and from
 * org.json form. toJson walks the screens and their actions by hand. For each screen it writes the
 * name and an actions array, and for each action it writes type, name and topic-id. fromJson reads
 * caid, logs each screen object and hands it to CardScreen.fromJson. Both directions catch
 * JSONException, so a missing or bad field leaves a default value instead of failing the whole
 * conversion.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardList implements Serializable {
    /**
     * Starts as an empty string, so a parsed list without caid still holds a non-null value.
     */
    public String caid = "";

    /**
     * The constructor creates it empty; toJson iterates it directly, so it must not be set to
     * null.
     */
    public ArrayList<CardScreen> screens;

    public CardList() {
        this.screens = new ArrayList<>();
    }

    public static JSONObject toJson(CardList cardList) {
        // A null list gives null rather than an empty JSON object.
        if (cardList == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("caid", cardList.caid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray screensArray = new JSONArray();
        Iterator<CardScreen> screenIterator = cardList.screens.iterator();
        while (screenIterator.hasNext()) {
            CardScreen screen = screenIterator.next();
            // Stays null for a null screen, but it is still put into the array so positions stay
            // aligned with the list.
            JSONObject screenJson = null;
            if (screen != null) {
                screenJson = new JSONObject();
                try {
                    screenJson.put("name", screen.name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONArray actionsArray = new JSONArray();
                Iterator<CardAction> actionIterator = screen.actions.iterator();
                while (actionIterator.hasNext()) {
                    CardAction action = actionIterator.next();
                    JSONObject actionJson = null;
                    if (action != null) {
                        actionJson = new JSONObject();
                        try {
                            actionJson.put("type", action.type);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            actionJson.put("name", action.name);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            // Unlike the other puts, a failure here is caught without printing
                            // anything.
                            actionJson.put("topic-id", action.topicId);
                        } catch (JSONException e) {
                        }
                    }
                    actionsArray.put(actionJson);
                }
                try {
                    screenJson.put("actions", actionsArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            screensArray.put(screenJson);
        }
        try {
            json.put("screens", screensArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static CardList fromJson(JSONObject jsonObject) {
        CardList cardList = new CardList();
        try {
            // getString throws when caid is absent, which leaves the default empty string in
            // place.
            cardList.caid = jsonObject.getString("caid");
        } catch (JSONException e) {
        }
        try {
            // A missing screens array throws and leaves the list empty; a failure partway through
            // keeps the screens already added.
            JSONArray screensArray = jsonObject.getJSONArray("screens");
            for (int i = 0; i < screensArray.length(); i++) {
                DebugLog.d("CardList", screensArray.getJSONObject(i).toString());
                cardList.screens.add(CardScreen.fromJson(screensArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
        }
        return cardList;
    }
}
