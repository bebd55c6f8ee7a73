/*
 * On an alarm broadcast, fetches the onboarding notification whose id was saved in preferences and
 * shows it if the reply qualifies. onReceive sends the request through EngineApiController with an
 * AlarmResponse that carries the Context. On success, DataHubHandler parses the reply text and
 * calls PayloadListener, which converts it with Gson and may build an FCMController. The flow
 * matches the FCM alarm receiver but reads the key_onboard_noti_id preference instead.
 */
package engine.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import engine.app.fcm.FCMController;
import engine.app.fcm.GCMPreferences;
import engine.app.fcm.NotificationUIResponse;
import engine.app.rest.request.DataRequest;
import engine.app.server.v2.DataHubHandler;
import engine.app.socket.EngineApiController;
import engine.app.socket.Response;

public class TopicAlarmReceiver extends BroadcastReceiver {

    public static final int REQUEST_CODE = 0;

    @Override
    public final void onReceive(final Context context, Intent intent) {

        System.out.println("response FCM topic TopicAlarmReceiver.onReceive ");
        GCMPreferences preferences = new GCMPreferences(context);

        // An empty string is used when no onboarding id is saved, and the request is sent anyway.
        final String onboardNotID = preferences.preferences.getString("key_onboard_noti_id", "");

        DataRequest dataRequest = new DataRequest();
        // The Context is stored in AlarmResponse because FCMController is built later, from the
        // asynchronous reply.
        EngineApiController socketController = new EngineApiController(context, new AlarmResponse(this, context), 3);
        // Setting the id must come before sendRequest so that the outgoing parameters include it.
        socketController.params.notificationId = onboardNotID;
        socketController.sendRequest(dataRequest);
    }

    static class AlarmResponse implements Response {

        public final TopicAlarmReceiver receiver;
        public final Context context;

        public AlarmResponse(TopicAlarmReceiver receiver, Context context) {
            this.receiver = receiver;
            this.context = context;
        }

        /**
         * A failed request is only logged, so no notification appears for this alarm.
         */
        @Override
        public final void onError(String message, int errorCode){
            System.out.println("response on notification ERROR " + message);
        }
        /**
         * Converts the reply to a string with toString and hands it to DataHubHandler; the
         * PayloadListener keeps this response to reach its Context.
         */
        @Override
        public final void onResponse(Object object, int responseId) {

            DataHubHandler dataHubHandler = new DataHubHandler();
            dataHubHandler.parseNotification(object.toString(), new PayloadListener(this));
        }
    }

    static class PayloadListener implements DataHubHandler.NotificationListener {

        public final AlarmResponse response;

        public PayloadListener(AlarmResponse response) {
            this.response = response;
        }
        @Override
        public final void onNotification(String notificationResponse){

            // Gson returns null for null or empty input; that, or a missing status, builds nothing.
            NotificationUIResponse notificationUIResponse = new Gson().fromJson(notificationResponse, NotificationUIResponse.class);
            // Only status "0" with a non-null type builds an FCMController.
            if (notificationUIResponse != null && "0".equalsIgnoreCase(notificationUIResponse.status) && notificationUIResponse.type != null) {
                new FCMController(response.context, notificationUIResponse);
            }
        }
    }
}
