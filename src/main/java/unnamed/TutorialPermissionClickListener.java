/*
 * Click handler for two tutorial buttons, chosen by type code; each logs an analytics event before
 * it acts. Type 0 goes straight to openMainOrAds. Any other type walks a permission chain: it
 * finishes the activity when fromMessage is set, otherwise it acts on the first missing permission
 * and opens the main flow only once all are held. On Android 10 and above the chain checks phone
 * state and then caller id. Below that, storage is checked first, and when it is missing the click
 * starts MonitorService instead of requesting anything.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.calldorado.Calldorado;
import com.q4u.internetblocker.DashboardTutorialsActivity;
import com.q4u.internetblocker.DataManager;
import com.q4u.internetblocker.MonitorService;

import engine.app.analytics.AppAnalyticsKt;
import engine.app.openads.AppOpenAdsHandler;

public final class TutorialPermissionClickListener implements View.OnClickListener {
    public final int type;
    public final DashboardTutorialsActivity activity;

    public TutorialPermissionClickListener(DashboardTutorialsActivity dashboardTutorialsActivity, int type) {
        this.type = type;
        this.activity = dashboardTutorialsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                DashboardTutorialsActivity dashboardTutorialsActivity = this.activity;
                AppAnalyticsKt.logEvent(dashboardTutorialsActivity, "TUTORIAL_SKIP_PERMISSION");
                dashboardTutorialsActivity.openMainOrAds();
                return;
            }
            default: {
                DashboardTutorialsActivity dashboardTutorialsActivity = this.activity;
                AppAnalyticsKt.logEvent(dashboardTutorialsActivity, "TUTORIAL_GRANT_PERMISSION");
                // fromMessage bypasses every permission check, so nothing is requested on that
                // path.
                if (dashboardTutorialsActivity.fromMessage) {
                    dashboardTutorialsActivity.finish();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!dashboardTutorialsActivity.hasPhoneStatePermission()) {
                        dashboardTutorialsActivity.requestPhonePermissions();
                    } else if (!Calldorado.c(dashboardTutorialsActivity)) {
                        dashboardTutorialsActivity.requestCallerIdPermission();
                    } else {
                        dashboardTutorialsActivity.openMainOrAds();
                    }
                } else if (!DataManager.INSTANCE.hasStoragePermission(dashboardTutorialsActivity)) {
                    // Below API 29 the monitor service check runs before the permission requests
                    AppOpenAdsHandler.enabled = false;
                    Intent intent = new Intent(dashboardTutorialsActivity.getApplicationContext(), MonitorService.class);
                    // After the service starts, this click requests neither phone nor caller id
                    // permission; those steps come only on a later click, once storage is granted.
                    intent.putExtra("service_action", "service_action_check");
                    dashboardTutorialsActivity.startService(intent);
                } else if (!dashboardTutorialsActivity.hasPhoneStatePermission()) {
                    dashboardTutorialsActivity.requestPhonePermissions();
                } else if (!Calldorado.c(dashboardTutorialsActivity)) {
                    dashboardTutorialsActivity.requestCallerIdPermission();
                } else {
                    dashboardTutorialsActivity.openMainOrAds();
                }
                return;
            }
        }
    }
}
