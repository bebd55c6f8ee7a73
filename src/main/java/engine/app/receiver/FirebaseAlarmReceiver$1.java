package engine.app.receiver;

import android.content.Context;

import engine.app.server.v2.DataHubHandler;
import engine.app.socket.Response;

/**
 * Handles the reply to the alarm request; errors are only logged.
 */
class FirebaseAlarmReceiver$1 implements Response {

	public final FirebaseAlarmReceiver receiver;
	public final Context context;

	public FirebaseAlarmReceiver$1(FirebaseAlarmReceiver firebasealarmreceiver, Context context1) {
		receiver = firebasealarmreceiver;
		context = context1;
	}
	@Override
	public final void onError(String message, int errorCode) {

		System.out.println("response on notification ERROR " + message);
	}
	@Override
	public final void onResponse(Object object, int responseId) {

		DataHubHandler dataHubHandler = new DataHubHandler();
		// Passes the reply as text; the nested listener reads the context from this object.
		dataHubHandler.m(object.toString(), new FirebaseAlarmReceiver$1$1(this));
    }
}
