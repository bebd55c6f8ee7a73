/*
 * Turns a tap on one of the premium dialog's buttons into a callback and then closes the dialog;
 * kind 0 is the watch-ad button and any other kind counts as accepting.
 */
package com.q4u.internetblocker;

import android.app.Dialog;
import android.view.View;

public final class PremiumDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final AdapterRule.PremiumDialogCallBack callback;
    public final Dialog dialog;

    public PremiumDialogClickListener(AdapterRule.PremiumDialogCallBack callback, Dialog dialog, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // The callback runs before dismiss, while the dialog is still showing.
                callback.onWatchAd();
                dialog.dismiss();

                break;
            default:
                callback.onAccepted();
                dialog.dismiss();

                break;
        }
    }
}
