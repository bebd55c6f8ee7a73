package engine.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.request.DataRequest;
import engine.app.socket.EngineApiController;

/**
 * On each alarm, requests data for the stored onboarding notification ID.
 */
public class TopicAlarmReceiver extends BroadcastReceiver {

    public static final int REQUEST_CODE = 0;

    @Override
    public final void onReceive(final Context context, Intent intent) {

        System.out.println("response FCM topic TopicAlarmReceiver.onReceive ");
        GCMPreferences preferences = new GCMPreferences(context);

        // Yields an empty string when no onboarding ID has been stored.
        final String onboardNotID = preferences.preferences.getString("key_onboard_noti_id", "");

        DataRequest dataRequest = new DataRequest();
        // The callback keeps the context so the reply can be handled after this method returns.
        EngineApiController socketController = new EngineApiController(context, new TopicAlarmReceiver$1(this, context), 3);
        socketController.c.f = onboardNotID;
        socketController.e(dataRequest);
    }


}
