/*
 * Wraps one private preferences file with a single shared editor, and makes a random install id
 * the first time one is asked for.
 */
package engine.app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The engine's stored values: notification ids, counts, the unique id and the server's address.
 */
public class GCMPreferences {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public GCMPreferences(Context context) {
        preferences = context.getSharedPreferences("gcm_preferences", Context.MODE_PRIVATE);
        // One editor serves all callers, so anything put through it is written by whichever commit
        // comes next.
        editor = preferences.edit();
    }

    /** This install's unique id, made on first use and kept. */
    public final String getUniqueId() {
        String id = preferences.getString("key_unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is stored before it is returned and every
            // later call reads the same one.
            editor.putString("key_unique_id", id).commit();
        }
        return id;
    }
}
