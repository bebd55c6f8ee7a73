package com.q4u.internetblocker;

import android.app.Dialog;
import android.view.View;

/**
 * Kind 0 is the watch-ad button; any other kind is the upgrade button.
 */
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
                AdapterRule.PremiumDialogCallBack adCallback = callback;
                Dialog adDialog = this.dialog;
                // The callback runs before dismissal. If it throws, the dialog stays open.
                adCallback.onWatchAd();
                adDialog.dismiss();

                break;
            default:
                AdapterRule.PremiumDialogCallBack proCallback = callback;
                Dialog proDialog = this.dialog;
                proCallback.onAccepted();
                proDialog.dismiss();

                break;
        }
    }
}
