/*
 * Turns one server notification into a posted system notification, and the constructor does all
 * the work. With an image URL it loads the image through LoadImage and posts when the bitmaps
 * arrive; without one it posts at once. openIntent finds where a tap leads by letting the type's
 * listener run against a context that records the intent instead of starting it. It falls back to
 * the app's launch intent.
 */
package engine.app.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.q4u.internetblocker.R;

import engine.app.fcm.fcmlistener.FCMType;
import engine.app.fcm.fcmlistener.Type5PushListener;
import engine.app.fcm.imageparser.LoadImage;

/**
 * Posts a notification from the engine's server, with its image when it has one. Opening it
 * starts what the listener for its type opens.
 */
public class FCMController {
    /**
     * The channel every notification here goes into; on Android 8 and later it is created before
     * each post.
     */
    public static final String CHANNEL_ID = "engine_notifications";

    public final Context context;
    public final NotificationUIResponse response;

    public FCMController(Context context, NotificationUIResponse response) {
        // The application context is kept, so a late image callback does not hold on to the
        // caller's context.
        this.context = context.getApplicationContext();
        this.response = response;
        String url = response.imgurl;
        if (url != null && !url.isEmpty()) {
            // The bitmap is looked up by the same URL; if the map has no entry for it, get returns
            // null and the notification is posted without an image.
            new LoadImage(this.context, url, bitmaps -> post(bitmaps.get(url))).startLoading();
        } else {
            post(null);
        }
    }

    /** The intent the type's listener starts, or the app's launch intent for other types. */
    public final Intent openIntent() {
        // A one-slot array, because the anonymous wrapper can only capture effectively final
        // locals but still needs to store the intent.
        Intent[] started = new Intent[1];
        // Only type "5" has a listener; every other type, null included, falls to the launch
        // intent.
        FCMType listener = "5".equals(response.type) ? new Type5PushListener() : null;
        if (listener != null) {
            // The wrapper records the intent instead of starting it, so the listener's choice can
            // go into a PendingIntent. If the listener starts several, the last one is kept.
            listener.openNotificationActivity(new ContextWrapper(context) {
                @Override
                public void startActivity(Intent intent) {
                    started[0] = intent;
                }
            }, response);
        }
        // getLaunchIntentForPackage can return null, and then post leaves the notification without
        // a tap action.
        return started[0] != null ? started[0]
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    public final void post(Bitmap image) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes only its name and description, so
            // this can run on every post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.engine_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(response.title)
                .setContentText(response.message)
                .setAutoCancel(true);
        if (image != null) {
            // The one image serves as both the large icon and the expanded picture.
            builder.setLargeIcon(image).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
        }
        // The millisecond time cast to int keeps its low 32 bits, so successive posts get
        // different ids and do not replace each other.
        int id = (int) System.currentTimeMillis();
        Intent open = openIntent();
        if (open != null) {
            // The id doubles as the request code, so each notification keeps its own
            // PendingIntent. FLAG_IMMUTABLE is required when targeting Android 12 and later.
            builder.setContentIntent(PendingIntent.getActivity(context, id, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }
}
