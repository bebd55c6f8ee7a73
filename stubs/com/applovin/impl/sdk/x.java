package com.applovin.impl.sdk;

import android.util.Log;

/** Stand-in for the AppLovin SDK's logger (internal name x). */
public class x {
    public void f(String tag, String message) {
        Log.d(tag, message);
    }
}
