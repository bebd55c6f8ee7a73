package com.calldorado.blocking;

import android.app.Activity;

/** Stand-in for the Calldorado caller-ID SDK (not served): its call-blocking screen. */
public class BlockActivity extends Activity {
    /** Leaves the screen once its dialog is dismissed. */
    public void A() {
        finish();
    }
}
