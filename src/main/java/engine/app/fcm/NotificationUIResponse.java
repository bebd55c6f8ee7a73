/*
 * Gson target for a server notification; absent keys stay null, and type picks the tap action.
 */
package engine.app.fcm;

/**
 * A notification as the engine's server sends it (Gson fields).
 */
public class NotificationUIResponse {
    public String status;
    public String type;
    public String click_value;
    public String title;
    public String message;
    public String imgurl;
}
