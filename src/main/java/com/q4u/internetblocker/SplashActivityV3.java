/*
 * Shows the splash layout and then hands consent and ad setup to SplashOverlayListener. Every way
 * out of the splash ends in openNextScreen, which picks the permissions tutorial or the launch-ad
 * screen and finishes this activity. Because of that, a later second trigger finds the activity
 * finishing and does nothing. Both delayed tasks are removed from their handlers in onDestroy.
 */
package com.q4u.internetblocker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.calldorado.Calldorado;
import com.q4u.internetblocker.engine.TransLaunchFullAdsActivity;

import engine.app.enginev4.AdsEnum;
import engine.app.fcm.GCMPreferences;
import engine.app.listener.AppFullAdsListener;

/**
 * The launcher. After consent the splash ad is set up; the splash moves on when that ad closes or
 * fails, on the skip link, or after the first-run or banner wait.
 */
public class SplashActivityV3 extends BaseActivity {

    public Preferences preferences;
    public Handler delayHandler;
    public Handler bannerHandler;
    /**
     * The two tasks are of the same kind; onDestroy checks each handler for null and removes them,
     * so neither fires after the splash is gone.
     */
    public final Runnable delayedLaunchTask = new DispatchRunnable(this, 2);
    public final Runnable bannerTimeoutTask = new DispatchRunnable(this, 2);
    public ImageView logoImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        preferences = new Preferences(this);
        logoImage = findViewById(R.id.imageView);
        new SplashOverlayListener(this).onConsentFinished();
    }

    @Override
    protected void onDestroy() {
        if (delayHandler != null) delayHandler.removeCallbacks(delayedLaunchTask);
        if (bannerHandler != null) bannerHandler.removeCallbacks(bannerTimeoutTask);
        super.onDestroy();
    }

    /** True when the tutorial has nothing left to ask: a first run then goes on by itself. */
    public boolean shouldAutoProceed() {
        // The storage permission counts only below Android Q; from Q on, the phone-state
        // permission and Calldorado.c decide on their own.
        return hasPhoneStatePermission() && Calldorado.c(this)
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || DataManager.INSTANCE.hasStoragePermission(this));
    }

    /** The permissions tutorial until its permissions are granted or skipped, then the launch-ad screen. */
    public void openNextScreen() {
        // A closing ad and a timeout can both arrive, and the finish call below makes the later
        // call stop here.
        if (isFinishing()) return;
        // A user who once went on from the tutorial never sees it again, and a user with nothing
        // left to grant skips it as well.
        if (preferences.isOnboardingDone() || shouldAutoProceed()) {
            startActivity(new Intent(this, TransLaunchFullAdsActivity.class).putExtra("full_ads_type", "Launch"));
        } else {
            startActivity(new Intent(this, DashboardTutorialsActivity.class));
        }
        finish();
    }

    public static final class Preferences {
        private final SharedPreferences prefs;

        Preferences(Context context) {
            // Reads the preferences that GCMPreferences exposes, not the app's default
            // preferences.
            prefs = new GCMPreferences(context).preferences;
        }

        /** Set by the tutorial when the user goes on from it (DashboardTutorialsActivity.openMainOrAds). */
        public boolean isOnboardingDone() {
            return prefs.getBoolean("isSkipPermission", false);
        }
    }

    /** The splash ad's listener: its close or failure ends the splash. */
    public static final class AdsListener implements AppFullAdsListener {
        private final SplashActivityV3 activity;

        public AdsListener(SplashActivityV3 activity) {
            this.activity = activity;
        }

        @Override
        public void onAdClosed() {
            // Closing and failing end the splash the same way, so an ad that never loads does not
            // hold it.
            activity.openNextScreen();
        }

        @Override
        public void onAdFailed(AdsEnum adType, String error) {
            activity.openNextScreen();
        }

        @Override
        public void onAdShown() {
        }
    }
}
