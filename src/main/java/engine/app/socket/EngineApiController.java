/*
 * Each controller carries one responseId, which names the endpoint path and also comes back with
 * the answer. sendRequest fills in the request's app, device, version and notification fields and
 * serializes it with Gson on the caller's thread. It then does the HTTP POST on a new thread.
 * Every outcome, success or failure, is posted back to the main looper, so Response callbacks
 * never run on the worker thread.
 */
package engine.app.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.request.DataRequest;
import engine.app.rest.rest_utils.RestUtils;

/**
 * Sends a request to the engine's server and hands the answer to its Response on the main thread.
 * The server's address is a setting: GCMPreferences' KEY_SERVER_URL (none by default).
 */
public class EngineApiController {
    public static final String KEY_SERVER_URL = "key_server_url";

    public final Context context;
    public final Response response;
    public final int responseId;
    /** The request's parameters. */
    public final Params params = new Params();

    public static class Params {
        /**
         * Copied into the request's noti_id by sendRequest, so it must be set before sending.
         */
        public String notificationId;
    }

    public EngineApiController(Context context, Response response, int responseId) {
        // The application context is kept so a long request does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.response = response;
        this.responseId = responseId;
    }

    /** Posts the request as JSON to {server}/{responseId}. */
    public final void sendRequest(DataRequest request) {
        GCMPreferences preferences = new GCMPreferences(context);
        // With an empty default, an unset address fails just below instead of producing a relative
        // URL.
        String server = preferences.preferences.getString(KEY_SERVER_URL, "");
        request.app_id = context.getPackageName();
        request.unique_id = preferences.getUniqueId();
        request.version = RestUtils.getAppVersion(context);
        request.noti_id = params.notificationId;
        String body = new Gson().toJson(request);
        Handler main = new Handler(Looper.getMainLooper());
        // Even this early failure is posted rather than called directly, so onError always arrives
        // later on the main thread.
        if (server.isEmpty()) {
            main.post(() -> response.onError("no server address set", -1));
            return;
        }
        new Thread(() -> {
            try {
                // The responseId is appended as a path segment; for example, 7 adds "/7" to the
                // stored address.
                HttpURLConnection connection = (HttpURLConnection) new URL(server + "/" + responseId).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                // Only status 200 counts as success; any other status goes to onError with that
                // status as the code.
                if (code != HttpURLConnection.HTTP_OK) {
                    main.post(() -> response.onError("HTTP " + code, code));
                    return;
                }
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    // Copies chunks into the byte stream until read stops returning bytes.
                    for (int n; (n = in.read(buffer)) > 0; ) answer.write(buffer, 0, n);
                }
                String text = answer.toString("UTF-8");
                main.post(() -> response.onResponse(text, responseId));
            } catch (Exception e) {
                // Network and I/O exceptions become onError with code -1, the same code used for a
                // missing address.
                main.post(() -> response.onError(String.valueOf(e), -1));
            }
        }).start();
    }
}
