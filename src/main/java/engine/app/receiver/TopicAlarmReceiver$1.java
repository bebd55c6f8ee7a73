package engine.app.receiver;

import android.content.Context;

import engine.app.server.v2.DataHubHandler;
import engine.app.socket.Response;

/**
 * Handles the reply to the topic alarm request; errors are only logged.
 */
class TopicAlarmReceiver$1 implements Response {

	public final  TopicAlarmReceiver receiver;
	public final Context context;

	public TopicAlarmReceiver$1(TopicAlarmReceiver receiver1, Context context1) {
		 receiver = receiver1;
		 context = context1;
	}

	@Override
	public final void onError(String message, int errorCode){
		System.out.println("response on notification ERROR " + message);
	}
	@Override
	public final void onResponse(Object object, int responseId) {

		DataHubHandler dataHubHandler = new DataHubHandler();
		// Passes the reply as text; the nested listener reads the context from this object.
		dataHubHandler.m(object.toString(), new TopicAlarmReceiver$1$1(this));
    }
}
