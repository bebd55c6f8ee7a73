package engine.app.receiver;

import android.content.Context;

import com.google.gson.Gson;

import engine.app.fcm.FCMController;
import engine.app.fcm.NotificationUIResponse;
import engine.app.server.v2.DataHubHandler;

/**
 * Parses the onboarding payload and acts only on an accepted status.
 */
class TopicAlarmReceiver$1$1 implements DataHubHandler.NotificationListener {

	public final TopicAlarmReceiver$1 outer;

	public TopicAlarmReceiver$1$1(TopicAlarmReceiver$1 topicalarmreceiver$1) {
		 outer = topicalarmreceiver$1;
	}
	@Override
	public final void onNotification(String notificationResponse){

		 Context context1 = outer.context;

		// Gson returns null for null or empty input; that, or a missing status, builds nothing.
		NotificationUIResponse notificationUIResponse = new Gson().fromJson(notificationResponse, NotificationUIResponse.class);
		// Only status "0" with a non-null type builds an FCMController.
		if (notificationUIResponse != null && "0".equalsIgnoreCase(notificationUIResponse.status) && notificationUIResponse.type != null) {
			FCMController fcmController = new FCMController(context1, notificationUIResponse);
		}
	}
}
