package com.applovin.impl.sdk.utils;

import android.content.Context;

/** Stand-in for an AppLovin SDK utility (internal name j) that ContextRunnable calls: nothing to do here. */
public class j {
    public static void a(Context context) {
    }
}
