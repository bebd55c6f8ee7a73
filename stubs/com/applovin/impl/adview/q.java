package com.applovin.impl.adview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinFullscreenAdViewObserver;

/** Stand-in for an AppLovin SDK full-screen helper (internal name q): b runs the dismissed dialog's action. */
public class q {
    public static void a(q target, ViewGroup container, Context context, AppLovinFullscreenAdViewObserver observer) {
    }

    public static void b(Runnable action, DialogInterface dialog) {
        action.run();
    }
}
