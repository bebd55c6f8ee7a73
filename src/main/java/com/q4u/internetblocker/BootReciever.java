/*
 * On a boot-completed broadcast, restarts ServiceSinkhole with "prepared" if the saved service
 * switch is on; other broadcast actions are ignored.
 */
package com.q4u.internetblocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReciever extends BroadcastReceiver {

    public AppPreference appPreference;

    @Override
    public void onReceive(Context context, Intent intent){
        String action = intent.getAction();
        appPreference = new AppPreference(context);
        if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            if (appPreference.isServiceSwitchOn()){
                ServiceSinkhole.start("prepared",context);
            }
        }
    }
}
