package com.calldorado.blocking;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for the Calldorado caller-ID SDK (not served): a call-blocking dialog. */
public class pGh extends Dialog {
    public pGh(Context context) {
        super(context);
    }
}
