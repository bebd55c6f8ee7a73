package engine.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.request.DataRequest;
import engine.app.socket.EngineApiController;

/**
 * On each alarm, requests data for the stored FCM notification ID.
 */
public class FirebaseAlarmReceiver extends BroadcastReceiver {
    public static final int REQUEST_CODE = 0;
    @Override
    public final void onReceive(Context context, Intent intent) {
        System.out.println("152 get FirebaseAlarmReceiver.onReceive " );
        GCMPreferences preferences = new GCMPreferences(context);

        // Yields an empty string when no notification ID has been stored.
        String notificationID = preferences.preferences.getString("key_fcm_noti_id", "");

        DataRequest dataRequest = new DataRequest();
        // The callback keeps the context so the reply can be handled after this method returns.
        EngineApiController socketController = new EngineApiController(context, new FirebaseAlarmReceiver$1(this, context), 3);
        socketController.c.f = notificationID;
        socketController.e(dataRequest);

    }


}
