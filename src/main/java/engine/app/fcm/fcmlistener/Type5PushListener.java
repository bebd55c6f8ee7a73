/*
 * Turns a tapped push notification into an activity launch. It builds an implicit intent for a
 * custom action, copies the notification's type and click value into extras, and starts whichever
 * activity answers that action.
 */
package engine.app.fcm.fcmlistener;

import android.content.Context;
import android.content.Intent;

import engine.app.PrintLog;
import engine.app.fcm.NotificationUIResponse;

public class Type5PushListener implements FCMType {

    @Override
    public final void openNotificationActivity(Context context, NotificationUIResponse notificationUIResponse) {
        try {
            Intent activityItemsIntent =
                    new Intent("action_appinternetblocker_mapper");
            // NEW_TASK is required because the given context need not be an activity.
            activityItemsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityItemsIntent.addCategory(Intent.CATEGORY_DEFAULT);
            activityItemsIntent.putExtra("click_type",notificationUIResponse.type);
            activityItemsIntent.putExtra("click_value",notificationUIResponse.click_value);
            context.startActivity(activityItemsIntent);
        } catch (Exception e) {
            // Failures are only logged, such as a null response or no activity matching the
            // action.
            PrintLog.print("getNotificationValue.onPostExecute Exception"+e);
        }
    }
}
