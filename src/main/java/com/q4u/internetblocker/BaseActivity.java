/*
 * Base activity that asks for a fixed set of permissions under request code 171 and reacts when
 * the first of them comes back denied. On that denial it builds a dialog whose message depends on
 * whether the system would show a rationale for any requested permission. Grant checks that again
 * and either opens this app's settings page or repeats requestPhonePermissions, whose result
 * returns here and can raise the dialog again. Subclasses also get hideKeyboard and a
 * READ_PHONE_STATE check.
 */
package com.q4u.internetblocker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public abstract class BaseActivity extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_MULTIPLE_REQUEST:
                // Only grantResults[0], the READ_PHONE_STATE result given the order in
                // requestPhonePermissions, decides whether a dialog appears; an empty result array
                // shows nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    boolean showRationalePermission = false;
                    // The flag ends true as soon as one permission reports a rationale and stays
                    // false only when none of them does.
                    for (String permission : permissions) {
                        showRationalePermission = ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.this, permission);
                        if (showRationalePermission) {
                            break;
                        }
                    }
                    String dialogTextMsg;
                    // No rationale for any permission gives neg_msg; a rationale for at least one
                    // gives grant_msg_permission.
                    if (!showRationalePermission) {
                        dialogTextMsg = getResources().getString(R.string.neg_msg);
                    } else {
                        dialogTextMsg = getResources().getString(R.string.grant_msg_permission);
                    }
                    final ADialogClicked dialogClicked = new ADialogClicked() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        @SuppressLint("NewApi")
                        public void onConfirm(DialogInterface dialog) {
                            // the rationale state is checked again at the time of the click
                            boolean showRationale = false;
                            for (String permission : permissions) {
                                showRationale = ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.this, permission);
                                if (showRationale) {
                                    break;
                                }
                            }
                            // When no permission reports a rationale, Grant opens the system
                            // details screen for this app, addressed by a package: URI of its own
                            // package name; otherwise it requests the permissions again.
                            if (!showRationale) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            } else {
                                requestPhonePermissions();
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setMessage(dialogTextMsg);
                    builder.setCancelable(true);

                    builder.setPositiveButton("Grant", (dialog, which) -> dialogClicked.onConfirm(dialog));

                    builder.setNegativeButton("Deny", (dialog, which) -> dialogClicked.onDismiss(dialog));

                    // Back cancels and only dismisses, while touches outside do nothing because of
                    // setCanceledOnTouchOutside(false) below.
                    builder.setOnCancelListener(dialog -> dialog.dismiss());

                    final AlertDialog alertDialog = builder.create();
                    try {
                        alertDialog.setCanceledOnTouchOutside(false);
                        // No dialog is shown for an activity that is finishing; any exception
                        // raised while configuring or showing it is caught and printed so the
                        // result handler does not crash.
                        if (!isFinishing())
                            alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        // If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @SuppressLint("NewApi")
    public boolean hasPhoneStatePermission() {
        // Uses the Activity's checkSelfPermission, which exists from API 23, with the lint check
        // for that level suppressed.
        return checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Grant routes to onConfirm and Deny to onDismiss; both dismiss the dialog they are given when
     * it is not null.
     */
    public interface ADialogClicked{
        void onDismiss(DialogInterface dialog);
        @SuppressLint("NewApi")
        void onConfirm(DialogInterface dialog);
    }
    /**
     * Shared by requestPhonePermissions and the case in onRequestPermissionsResult; changing only
     * one side would leave results unhandled.
     */
    private final int PERMISSIONS_MULTIPLE_REQUEST = 171;

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPhonePermissions() {
        // READ_PHONE_STATE must stay first because its entry is the one the result handler checks.
        String[] permissions = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,

        };
        ActivityCompat.requestPermissions(BaseActivity.this, permissions, PERMISSIONS_MULTIPLE_REQUEST);
    }

}
