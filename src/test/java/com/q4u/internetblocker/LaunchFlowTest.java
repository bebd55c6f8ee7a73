/*
 * Robolectric tests of the onboarding route from the splash screen through the tutorial and the
 * launch-ad screen to the main screen. Each test builds an activity, triggers a click, a
 * permission result or a delay, and then reads the next started intent from the activity's shadow
 * to see where control went. Some tests first change shared state: granted permissions, the
 * overlay permission, the stored onboarding flag or the static SDK level. The SDK level is put
 * back in a finally block so the forced value does not outlive its test. Dialog tests click the
 * positive button and then idle the main looper so the click's posted work has run before anything
 * is asserted.
 */
package com.q4u.internetblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.q4u.internetblocker.engine.TransLaunchFullAdsActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import engine.app.fcm.GCMPreferences;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    /**
     * Takes the next activity intent the given activity started and fails unless it targets the
     * expected class. getNextStartedActivity consumes the intent, so two calls read two successive
     * starts. If nothing was started, the intent is null and getComponent throws, which also fails
     * the test.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstRunGoesFromSplashToTutorial() {
        SplashActivityV3 splash = Robolectric.buildActivity(SplashActivityV3.class).setup().get();
        // On a fresh install with no stored flags, skip leads to the tutorial rather than to the
        // launch-ad screen.
        splash.findViewById(R.id.skip).performClick();
        next(splash, DashboardTutorialsActivity.class);
    }

    @Test
    public void skipGoesToLaunchAdScreenAndOnToMain() {
        DashboardTutorialsActivity tutorial = Robolectric.buildActivity(DashboardTutorialsActivity.class).setup().get();
        tutorial.skipText.performClick();
        Intent launch = next(tutorial, TransLaunchFullAdsActivity.class);
        // Building the launch-ad screen from this same intent checks that a "Launch" type makes it
        // forward to the main screen.
        assertEquals("Launch", launch.getStringExtra("full_ads_type"));
        next(Robolectric.buildActivity(TransLaunchFullAdsActivity.class, launch).setup().get(), ActivityMain.class);
    }

    @Test
    public void belowQWithEveryGrantTheTutorialMovesOnAndCloses() {
        // Both runtime permissions and the overlay permission are already granted, so the tutorial
        // has nothing left to ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to P so the below-Q branch runs. The real level is kept in sdk and
        // restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            DashboardTutorialsActivity tutorial = Robolectric.buildActivity(DashboardTutorialsActivity.class).setup().get();
            // No click is made: setup alone has the tutorial start the launch-ad screen and finish
            // itself.
            next(tutorial, TransLaunchFullAdsActivity.class);
            assertTrue(tutorial.isFinishing());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void finishedOnboardingGoesStraightOn() {
        // With this flag stored, the splash skips onboarding. Ten seconds of idle lets any delayed
        // start that is posted on the main looper fire.
        new GCMPreferences(RuntimeEnvironment.getApplication()).editor.putBoolean("isSkipPermission", true).commit();
        SplashActivityV3 splash = Robolectric.buildActivity(SplashActivityV3.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Launch", next(splash, TransLaunchFullAdsActivity.class).getStringExtra("full_ads_type"));
    }

    @Test
    public void deniedPhonePermissionOffersRequestAgainOrSettings() {
        DashboardTutorialsActivity activity = Robolectric.buildActivity(DashboardTutorialsActivity.class).setup().get();
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // When the system would still show a rationale, the denial dialog uses
        // grant_msg_permission, and its positive button asks again with request code 171.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        assertEquals(activity.getString(R.string.grant_msg_permission), confirmDenialDialog(activity, permissions, denied));
        assertEquals(171, shadowOf(activity).getLastRequestedPermission().requestCode);

        // With the rationale turned off, the message changes to neg_msg, and the positive button
        // opens this package's app-details settings page instead of asking again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], false);
        assertEquals(activity.getString(R.string.neg_msg), confirmDenialDialog(activity, permissions, denied));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(settings.getData().toString().endsWith(activity.getPackageName()));
    }

    @Test
    public void storageCheckRunsMonitorServiceUntilGranted() {
        DashboardTutorialsActivity tutorial = Robolectric.buildActivity(DashboardTutorialsActivity.class).setup().get();
        // Ticking the storage box starts MonitorService with the "service_action_check" action
        // rather than requesting the permission in place.
        tutorial.storageCheckBox.setChecked(true);
        Intent start = shadowOf(tutorial).getNextStartedService();
        assertEquals("service_action_check", start.getStringExtra("service_action"));
        // startCommand(0, 1) passes flags 0 and start id 1. Because storage is still denied at
        // this point, the service sends the user to the app-details settings.
        MonitorService service = Robolectric.buildService(MonitorService.class, start).create().startCommand(0, 1).get();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(service).getNextStartedActivity().getAction());
        // After the grant, one second of idle lets the check posted on the main looper see it, and
        // the tutorial then starts a new DashboardTutorialsActivity.
        shadowOf(tutorial.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(tutorial, DashboardTutorialsActivity.class);
    }

    /**
     * Feeds a result for request code 171 to the activity, reads the message of the dialog it
     * shows, and clicks positive. The final idle runs the click's posted work before the caller
     * checks requests or started activities.
     */
    private static String confirmDenialDialog(BaseActivity activity, String[] permissions, int[] results) {
        activity.onRequestPermissionsResult(171, permissions, results);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }
}
