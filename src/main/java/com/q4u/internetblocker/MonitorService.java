/*
 * A started service that does its work when it gets the check intent. onStartCommand opens the
 * settings page and arms a one-second poll on the main looper. Each poll either brings the
 * tutorial to the front and stops the service, or posts itself again.
 */
package com.q4u.internetblocker;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

/**
 * With "service_action_check" it opens the app's settings page, where the storage permission is
 * granted, and watches for the grant: once given, the tutorial comes back to the front. It stops
 * after the grant or after two minutes.
 */
public class MonitorService extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The number of polls since the last check intent; the cap of 120 polls, one second apart,
     * gives the two-minute limit.
     */
    private int checks;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (DataManager.INSTANCE.hasStoragePermission(MonitorService.this)) {
                // A service needs NEW_TASK to start an activity, and CLEAR_TOP with SINGLE_TOP
                // brings an open tutorial forward instead of stacking a second one.
                startActivity(new Intent(MonitorService.this, DashboardTutorialsActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                stopSelf();
            } else if (++checks < 120) {
                handler.postDelayed(this, 1000L);
            } else {
                stopSelf();
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without the check action only returns below; no poll is started.
        if (intent != null && "service_action_check".equals(intent.getStringExtra("service_action"))) {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            // Resetting the count and removing any pending poll means a repeated check intent
            // restarts the two-minute window instead of running two polls.
            checks = 0;
            handler.removeCallbacks(check);
            handler.postDelayed(check, 1000L);
        }
        // Not sticky, so Android does not recreate the service after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removes a pending poll so nothing runs after the service is destroyed.
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
