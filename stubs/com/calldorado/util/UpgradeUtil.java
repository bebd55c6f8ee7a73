package com.calldorado.util;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the Calldorado caller-ID SDK (not served): asks for a config sync with the SDK's server; here
 * a broadcast within the app, action com.calldorado.SYNC with the caller's text as extra "from". */
public final class UpgradeUtil {
    public static void b(Context context, String from) {
        context.sendBroadcast(new Intent("com.calldorado.SYNC").setPackage(context.getPackageName()).putExtra("from", from));
    }
}
