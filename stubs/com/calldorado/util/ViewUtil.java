package com.calldorado.util;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the Calldorado caller-ID SDK (not served): view helpers. */
public final class ViewUtil {
    /** The SDK's button look is not rebuilt: the button keeps its layout's look. */
    public static void styleButton(Context context, TextView button) {
    }
}
