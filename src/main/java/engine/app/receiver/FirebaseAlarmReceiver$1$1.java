package engine.app.receiver;

import android.content.Context;

import com.google.gson.Gson;

import engine.app.fcm.FCMController;
import engine.app.fcm.NotificationUIResponse;
import engine.app.server.v2.DataHubHandler;

/**
 * Parses the notification payload and acts only on an accepted status.
 */
class FirebaseAlarmReceiver$1$1 implements DataHubHandler.NotificationListener {

	public final FirebaseAlarmReceiver$1 outer;

	public FirebaseAlarmReceiver$1$1(FirebaseAlarmReceiver$1 firebasealarmreceiver$1) {
		 outer = firebasealarmreceiver$1;
	}
	@Override
	public final void onNotification(String notificationResponse) {

		Context context1 = outer.context;

		// Gson returns null for null or empty input; that, or a missing status, builds nothing.
		NotificationUIResponse notificationUIResponse = new Gson().fromJson(notificationResponse, NotificationUIResponse.class);
		// Only status "0" with a non-null type builds an FCMController.
		if (notificationUIResponse != null && "0".equalsIgnoreCase(notificationUIResponse.status) && notificationUIResponse.type != null) {
			FCMController fcmController = new FCMController(context1, notificationUIResponse);
		}
	}
}
