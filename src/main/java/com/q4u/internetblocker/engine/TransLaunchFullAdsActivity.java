/*
 * Runs after the splash screen and either opens the in-app purchase screen or decides whether to
 * show a full-screen launch ad, then forwards the user to the main activity. onCreate decides on
 * the purchase prompt from remotely supplied counts and a per-device counter kept in preferences.
 * When no prompt is shown, handleFullAds reads the "full_ads_type" extra and checks the current
 * launch count against one-off launch numbers and then a repeat interval. Every route to
 * ActivityMain goes through launchActivity, which carries click extras over from the incoming
 * intent. handleFullAds depends on appMapperConstant having been set in onCreate, and the
 * fullAdsType it stores decides where finishWithRedirect goes.
 */
package com.q4u.internetblocker.engine;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.q4u.internetblocker.R;
import com.q4u.internetblocker.ActivityMain;
import com.q4u.internetblocker.SplashActivityV3;

import engine.app.PrintLog;
import engine.app.adshandler.AHandler;
import engine.app.fcm.GCMPreferences;
import engine.app.inapp.BillingListActivityNew;
import engine.app.listener.AppFullAdsCloseListner;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.LaunchNonRepeatCount;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

import java.util.ArrayList;

public class TransLaunchFullAdsActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public String fullAdsType;
    public AppMapperConstant appMapperConstant;

    /**
     * Registered as a field initializer so it exists before the activity starts; whatever result
     * the purchase screen returns, the main activity is opened.
     */
    public ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                launchActivity(ActivityMain.class);
            });

    @Override
    public final void onBackPressed() {
        finishWithRedirect();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch_full_ads_activity_new);

        appMapperConstant = AppMapperConstant.getInstance();
        AHandler.getInstance();

        boolean isShowIp;
        GCMPreferences mGcmPreferences = new GCMPreferences(this);

        // Counts how many times the purchase prompt has been shown after splash on this device,
        // starting at 0.
        int inAppShowCount = mGcmPreferences.preferences.getInt("key_after_splash_inapp_count", 0);
        if (Slave.hasPurchased(TransLaunchFullAdsActivity.this))
            isShowIp = false;
        else {
            isShowIp = false;
            try {
                String showInappStr = Slave.INAPP_SHOW_COUNT;
                String showInappAfterStr = Slave.INAPP_SHOW_AFTER_LAUNCH;
                // Example: show count "2" and show-after "3" at launch 3 with a stored count of 0
                // shows the prompt and stores 1, the next qualifying launch stores 2, and later
                // launches fail the 2 < 2 check and go to ads; a non-numeric value throws and is
                // caught below.
                if (!showInappStr.isEmpty() && Integer.parseInt(showInappStr) > 0) {
                    if (DataHubConstant.APP_LAUNCH_COUNT >= Integer.parseInt(showInappAfterStr)) {
                        // The user's opt-out is stored as the string "true".
                        if (!mGcmPreferences.preferences.getString("key_do_not_show", "false").equals("true")) {
                            if (inAppShowCount < Integer.parseInt(showInappStr)) {
                                inAppShowCount++;
                                // The counter is committed before the prompt opens, so the limit
                                // holds even if the user leaves the purchase screen.
                                mGcmPreferences.editor.putInt("key_after_splash_inapp_count", inAppShowCount);
                                mGcmPreferences.editor.commit();
                                isShowIp = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any parsing failure leaves isShowIp false, so the ad path runs instead of the
                // prompt.
                e.getMessage();
            }

        }
        if (isShowIp) {
            Intent intent = new Intent(TransLaunchFullAdsActivity.this, BillingListActivityNew.class);
            intent.putExtra("FromSplash", "true");
            launcher.launch(intent);
        } else {
            handleFullAds();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    /**
     * Only the "Launch" type goes on to the main activity; otherwise, including when fullAdsType
     * is still null, the activity just closes.
     */
    public final void finishWithRedirect() {
        if ("Launch".equalsIgnoreCase(fullAdsType))
            launchActivity(ActivityMain.class);

        finish();
    }

    // Handles full ads on activity
    public final void handleFullAds() {

        Intent intent = getIntent();

        // fullAdsType is read only when appMapperConstant was set in onCreate; otherwise it stays
        // null and the check below triggers.
        if (null != intent && null != appMapperConstant) {

            fullAdsType = intent.getStringExtra("full_ads_type");

        }

        // Without the ads-type extra, the user is sent back to the splash screen instead.
        if (!(null != fullAdsType && null != appMapperConstant)) {

            startActivity(new Intent(this, SplashActivityV3.class));
            finish();
            return;
        }

        // Users who have purchased, or whose privacy request has not finished, see no ad and go
        // straight to the redirect.
        if (!Slave.hasPurchased(TransLaunchFullAdsActivity.this)
                && Utils.isPrivacyRequestCallOver(TransLaunchFullAdsActivity.this)) {

            if (fullAdsType.equalsIgnoreCase("Launch")) {

                AHandler handler = AHandler.getInstance();
                // The same listener serves both ad branches and the no-ad case, so every outcome
                // ends by opening the main activity and closing this one.
                AppFullAdsCloseListner closeListener = new AppFullAdsCloseListner() {
                    @Override
                    public void onFullAdsClosed() {
                        launchActivity(ActivityMain.class);
                        finish();
                    }
                };

                PrintLog.print("handle launch trans prompt full ads  " + DataHubConstant.APP_LAUNCH_COUNT + " "
                        + Slave.LAUNCH_REPEAT_FULL_ADS);
                GCMPreferences mGcmPreferences = new GCMPreferences(this);
                // Stores this class's name under the "TransLaunch" key.
                mGcmPreferences.editor.putString("TransLaunch", getClass().getName());
                mGcmPreferences.editor.commit();

                // Launch counts at which full ads are shown once
                ArrayList<LaunchNonRepeatCount> nonRepeatCounts = Slave.LAUNCH_NON_REPEAT_COUNT;
                // Example: entries with launch_full "2" and "5" at launch count 5 show an ad and
                // return, skipping the repeat check; the first matching entry wins.
                if (nonRepeatCounts != null && nonRepeatCounts.size() > 0) {
                    for (int i = 0; i < Slave.LAUNCH_NON_REPEAT_COUNT.size(); i++) {
                        int launchFull = Utils.parseInt(Slave.LAUNCH_NON_REPEAT_COUNT.get(i).launch_full);
                        PrintLog.print("handle launch trans fullads  " + DataHubConstant.APP_LAUNCH_COUNT + " " + launchFull);
                        if (DataHubConstant.APP_LAUNCH_COUNT == launchFull) {
                            PrintLog.print("handle launch trans fullads non repeat..");
                            handler.showLaunchFullAds(this, closeListener);
                            return;
                        }
                    }
                }

                PrintLog.print("handle launch trans prompt repease " + DataHubConstant.APP_LAUNCH_COUNT + " "
                        + Slave.LAUNCH_REPEAT_FULL_ADS);
                // Repeating full ads every N launches
                String repeatValue = Slave.LAUNCH_REPEAT_FULL_ADS;
                // Example: repeat "3" shows an ad on launches 3, 6 and 9. A null or empty value, or
                // one that parses to 0 or less, skips the ad.
                if (repeatValue != null && !repeatValue.equalsIgnoreCase("") && Utils.parseInt(repeatValue) > 0
                        && DataHubConstant.APP_LAUNCH_COUNT % Utils.parseInt(Slave.LAUNCH_REPEAT_FULL_ADS) == 0) {
                    PrintLog.print("handle launch trans fullads repeat..");
                    handler.showLaunchFullAds(this, closeListener);
                } else {
                    // With no ad to show, the listener is called directly so the redirect still
                    // happens.
                    closeListener.onFullAdsClosed();
                }
            }
        } else {
            finishWithRedirect();
        }
    }

    /**
     * The click extras and PackageName are forwarded only when both click_type and click_value are
     * present; PackageName itself may be null.
     */
    public final void launchActivity(Class<?> toClass) {

        Intent intent = getIntent();
        String clickType = intent.getStringExtra("click_type");
        String clickValue = intent.getStringExtra("click_value");
        String pkgName = intent.getStringExtra("PackageName");

        try {
            if (null != clickType && null != clickValue) {
                startActivity(new Intent(TransLaunchFullAdsActivity.this, toClass)
                        .putExtra("click_type", clickType)
                        .putExtra("click_value", clickValue)
                        .putExtra("PackageName", pkgName)
                );
            } else
                startActivity(new Intent(TransLaunchFullAdsActivity.this, toClass));

        } catch (Exception exp) {
            // If the first start attempt throws, the target is opened again without any extras.
            startActivity(new Intent(TransLaunchFullAdsActivity.this, toClass));
        }
    }
}
