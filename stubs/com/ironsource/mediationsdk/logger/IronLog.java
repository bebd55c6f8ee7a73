package com.ironsource.mediationsdk.logger;

import android.util.Log;

/** Stand-in for IronSource's log channels (not served here): messages go to Android's log. */
public enum IronLog {
    API, CALLBACK, ADAPTER_API, ADAPTER_CALLBACK, NETWORK, INTERNAL;

    public void verbose(String message) {
        Log.v("IronSource " + name(), message);
    }
}
