package com.calldorado.permissions;

import android.app.Activity;

/** Stand-in for the Calldorado caller-ID SDK (not served): its permission screen. */
public class PermissionCheckActivity extends Activity {
    /** Whether its dialog is showing. */
    public boolean H;

    /** Leaves the screen. */
    public void E() {
        finish();
    }
}
