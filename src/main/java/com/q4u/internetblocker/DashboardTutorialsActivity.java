/*
 * Tutorial screen for granting storage, phone-state and caller-ID access, with one checkbox per
 * item showing the current state. Checking a box starts the matching step: a MonitorService check
 * for storage, requestPhonePermissions for phone state and a permission handler call for caller
 * ID. onCreate sets the layout per API level, and onResume re-syncs boxes, button label and skip
 * link each time the screen returns. Below Q a full set of grants opens the next screen and
 * finishes this one. Started with the "message" extra, the screen is restyled with a single OK
 * button.
 */
package com.q4u.internetblocker;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.calldorado.Calldorado;
import com.calldorado.permissions.CalldoradoPermissionHandler;
import com.q4u.internetblocker.engine.TransLaunchFullAdsActivity;
import com.q4u.internetblocker.fonts.CustomTextView;

import engine.app.adshandler.AHandler;
import engine.app.fcm.GCMPreferences;
import engine.app.openads.AppOpenAdsHandler;
import engine.app.server.v2.Slave;

import unnamed.DebugLog;
import unnamed.TutorialPermissionClickListener;

public class DashboardTutorialsActivity extends BaseActivity {

    public Button actionButton;
    public CheckBox callerIdCheckBox;
    public CheckBox storageCheckBox;
    public CheckBox phoneStateCheckBox;
    public ConstraintLayout rootLayout;
    public LinearLayout bottomLayout;
    public static final int DEFAULT_REQUEST = 0;
    // true when started with the "message" extra
    public boolean fromMessage;
    public CustomTextView titleText;
    public ImageView iconImage;
    public TextView skipText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        storageCheckBox = findViewById(R.id.CheckboxStorage);
        phoneStateCheckBox = findViewById(R.id.CheckboxPhoneState);
        callerIdCheckBox = findViewById(R.id.CheckboxCallerIDPermission);
        actionButton = findViewById(R.id.setupButton);
        titleText = findViewById(R.id.titleText);
        iconImage = findViewById(R.id.iconImage);
        bottomLayout = findViewById(R.id.ll3);
        RelativeLayout storagePermissionItem = findViewById(R.id.StoragePermission);
        RelativeLayout phoneStatePermissionItem = findViewById(R.id.PhoneStatePermission);
        skipText = findViewById(R.id.skipText);
        // The second argument selects the handler's behaviour: 0 here for the skip link, 1 below
        // for the action button.
        skipText.setOnClickListener(new TutorialPermissionClickListener(this,0));

        rootLayout = findViewById(R.id.root_layout);

        // From Q (API 29) the storage row is hidden and the header asks about the default text
        // message app; below Q it shows the storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            storagePermissionItem.setVisibility(View.GONE);
            titleText.setText(R.string.set_default_text_message_app);
            iconImage.setImageDrawable(ContextCompat.getDrawable(DashboardTutorialsActivity.this, R.drawable.text_message_tutorial));
        }else {
            storagePermissionItem.setVisibility(View.VISIBLE);
            titleText.setText(getString(R.string.storage_permission));
            iconImage.setImageDrawable(ContextCompat.getDrawable(DashboardTutorialsActivity.this, R.drawable.ic_tutorial_storage_icon));
        }
        phoneStatePermissionItem.setVisibility(View.VISIBLE);

        // Each later check overwrites the button text, so the final label comes from the caller-ID
        // check alone: with storage and phone state granted but Calldorado.c false, the button
        // still reads grant_text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            if (DataManager.INSTANCE.hasStoragePermission(DashboardTutorialsActivity.this)) {
                storageCheckBox.setChecked(true);
                actionButton.setText(getResources().getString(R.string.continue_text));
            } else {
                storageCheckBox.setChecked(false);
                actionButton.setText(getResources().getString(R.string.grant_text));
            }
        }

        if (!hasPhoneStatePermission()) {
            phoneStateCheckBox.setChecked(false);
            actionButton.setText(getResources().getString(R.string.grant_text));
        } else {
            actionButton.setText(getResources().getString(R.string.continue_text));
            phoneStateCheckBox.setChecked(true);
        }
        // A true result here also hides the skip link.
        if (!Calldorado.c(DashboardTutorialsActivity.this)) {
            actionButton.setText(getResources().getString(R.string.grant_text));
            callerIdCheckBox.setChecked(false);
        } else {
            callerIdCheckBox.setChecked(true);
            actionButton.setText(getResources().getString(R.string.continue_text));
            skipText.setVisibility(View.GONE);
        }

        // These listeners are attached after the initial setChecked calls, so those fire nothing;
        // the setChecked calls in onResume do fire them when a box flips from unchecked to
        // checked, for example after a grant made in another screen.
        storageCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Storage has no direct request here: the static ad flag is turned off and
                // MonitorService is started with the service_action_check action.
                AppOpenAdsHandler.enabled = false;
                Intent monitorIntent = new Intent(getApplicationContext(), MonitorService.class);
                monitorIntent.putExtra("service_action", "service_action_check");
                startService(monitorIntent);
            }
        });

        phoneStateCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
               requestPhonePermissions();
            }
        });

        callerIdCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                requestCallerIdPermission();
            }
        });

        // Read at the end of onCreate, which is early enough because only onResume uses it.
        fromMessage = getIntent().getBooleanExtra("message", false);

        actionButton.setOnClickListener(new TutorialPermissionClickListener(this,1));

        LinearLayoutCompat container = findViewById(R.id.adContainer);
        // The banner view returned by AHandler is placed into the adContainer layout.
        View adsLayout = AHandler.getInstance().getBannerAd(this);
        container.addView(adsLayout);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Grants can change while the screen is away, as in system prompts or settings, so all
        // three boxes are re-read on every resume.
        storageCheckBox.setChecked(DataManager.INSTANCE.hasStoragePermission(DashboardTutorialsActivity.this));
        phoneStateCheckBox.setChecked(hasPhoneStatePermission());
        callerIdCheckBox.setChecked(Calldorado.c(DashboardTutorialsActivity.this));

        // From Q only phone state and caller ID count: phone state alone shows the skip link, and
        // both together switch the button to continue and hide the link again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (hasPhoneStatePermission()){
                skipText.setVisibility(View.VISIBLE);
            }
            if (hasPhoneStatePermission() && Calldorado.c(DashboardTutorialsActivity.this)) {
                actionButton.setText(getResources().getString(R.string.continue_text));
                skipText.setVisibility(View.GONE);
            } else {
                actionButton.setText(getResources().getString(R.string.grant_text));
            }
        }else {
            // Below Q storage also counts: storage plus phone state shows the skip link, and
            // adding caller ID completes the set.
            if (DataManager.INSTANCE.hasStoragePermission(DashboardTutorialsActivity.this) && hasPhoneStatePermission()){
                skipText.setVisibility(View.VISIBLE);
            }
            if (DataManager.INSTANCE.hasStoragePermission(DashboardTutorialsActivity.this) && hasPhoneStatePermission() && Calldorado.c(DashboardTutorialsActivity.this)) {
                actionButton.setText(getResources().getString(R.string.continue_text));
                skipText.setVisibility(View.GONE);
                // Below Q, with all three grants, the screen moves on at once without a button
                // press and closes, so back does not return to it; from Q on the user has to press
                // the button.
                openMainOrAds();
                finish();
            } else {
                actionButton.setText(getResources().getString(R.string.grant_text));
            }
        }

        // Applied last, so it overrides the labels and skip visibility chosen above, and it also
        // hides the bottom layout.
        if (fromMessage){
            skipText.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            actionButton.setText(getResources().getString(R.string.ok));
            actionButton.setBackground(getResources().getDrawable(R.drawable.call_state_off_button_background));
            actionButton.setTextColor(getResources().getColor(R.color.white_80_percent));
            rootLayout.setBackground(getResources().getDrawable(R.drawable.background_dialog_call_ended));
        }

    }

    public void requestCallerIdPermission(){
        // A RuntimeException from the request is logged through DebugLog and printed, so a failing
        // request leaves the screen open.
        SplashOverlayListener listener = new SplashOverlayListener(this);
        try {
            CalldoradoPermissionHandler.a(this, listener);
        } catch (RuntimeException e) {
            DebugLog.error(Calldorado.a, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Ads-free users go straight to ActivityMain; others get TransLaunchFullAdsActivity with
     * full_ads_type "Launch". Both paths then store isSkipPermission as true, committed
     * synchronously.
     */
    public void openMainOrAds(){
        if (Slave.isAdsFree(getApplicationContext())) {
            Intent intentLaunch = new Intent(DashboardTutorialsActivity.this, ActivityMain.class);
            startActivity(intentLaunch);
        } else {
            Intent intentLaunch = new Intent(DashboardTutorialsActivity.this, TransLaunchFullAdsActivity.class);
            intentLaunch.putExtra("full_ads_type", "Launch");
            startActivity(intentLaunch);
        }
        GCMPreferences gcm = new GCMPreferences(DashboardTutorialsActivity.this);
        gcm.editor.putBoolean("isSkipPermission", true);
        gcm.editor.commit();
    }
}
