/*
 * Has no screen of its own: onCreate starts BillingListActivityNew and finishes at once, so Back
 * from the plan screen does not return here.
 */
package com.q4u.internetblocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import engine.app.inapp.BillingListActivityNew;

/**
 * Opened by the premium dialog's "become pro": it leads on to the plan screen.
 */
public class DashboardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, BillingListActivityNew.class));
        finish();
    }
}
