package com.calldorado.util.history;

import android.content.Context;

import com.calldorado.CalldoradoApplication;

/** Stand-in for the Calldorado caller-ID SDK (not served): history helpers. */
public final class HistoryUtil {
    /** Every history row, oldest first. */
    public static HistoryList b(Context context) {
        return CalldoradoApplication.getInstance(context).q().a().all();
    }
}
