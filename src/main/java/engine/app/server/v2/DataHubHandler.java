/*
 * Pulls the notification object out of a server answer and passes it on as a JSON string.
 */
package engine.app.server.v2;

import org.json.JSONObject;

/**
 * Reads the engine server's answers.
 */
public class DataHubHandler {

    public interface NotificationListener {
        void onNotification(String notificationResponse);
    }

    /** Hands the listener the answer's "notification" object as JSON; an answer without one gives nothing. */
    public final void parseNotification(String answer, NotificationListener listener) {
        // Malformed JSON is caught and printed. The listener is then not called, just as when
        // notification is missing or not an object, since optJSONObject gives null.
        JSONObject notification = null;
        try {
            notification = new JSONObject(answer).optJSONObject("notification");
        } catch (Exception e) {
            System.out.println("DataHubHandler notification parse error " + e);
        }
        if (notification != null) {
            listener.onNotification(notification.toString());
        }
    }
}
