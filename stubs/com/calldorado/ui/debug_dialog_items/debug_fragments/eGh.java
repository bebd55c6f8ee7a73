package com.calldorado.ui.debug_dialog_items.debug_fragments;

import android.content.Context;

import com.calldorado.util.history.HistoryList;

/** Stand-in for the Calldorado caller-ID SDK (not served): its debug page of history rows. */
public class eGh {
    public final Context a;
    /** The rows shown. */
    public HistoryList list;

    public eGh(Context context) {
        a = context;
    }

    public void l(HistoryList list) {
        this.list = list;
    }
}
