/*
 * Strategy for one notification type; FCMController passes it a recording context to capture the
 * intent it would start.
 */
package engine.app.fcm.fcmlistener;

import android.content.Context;

import engine.app.fcm.NotificationUIResponse;

/** Opens what a notification of one type leads to. */
public interface FCMType {
    void openNotificationActivity(Context context, NotificationUIResponse notificationUIResponse);
}
