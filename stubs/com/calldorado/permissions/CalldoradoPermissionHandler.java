package com.calldorado.permissions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.calldorado.Calldorado;

/** Stand-in for the Calldorado caller-ID SDK (not served): asks for drawing over other apps. */
public final class CalldoradoPermissionHandler {
    /** Opens Android's setting for it (unless allowed already) and reports the answer on return. */
    public static void a(ComponentActivity activity, Calldorado.OverlayCallback callback) {
        if (Calldorado.c(activity)) {
            callback.a(true);
            return;
        }
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("cdo_overlay_permission",
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    callback.a(Calldorado.c(activity));
                });
        launcher[0].launch(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
