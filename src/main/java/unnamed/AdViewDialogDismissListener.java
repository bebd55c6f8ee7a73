/*
 * Routes a dialog's dismissal to one of two static handlers chosen by mode, passing the stored
 * target and the dismissed dialog along.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * On dismiss, mode 0 expects target to be an adview.b, and other modes expect a Runnable. Both
 * also receive the dismissed dialog.
 */
public final class AdViewDialogDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int mode;

    public AdViewDialogDismissListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Every mode but 0 takes the default branch; a target of the wrong type for its mode fails
        // with ClassCastException at dismissal, not at construction.
        switch (this.mode) {
            case 0:
                com.applovin.impl.adview.b.n((com.applovin.impl.adview.b) this.target, dialogInterface);
                return;
            default:
                com.applovin.impl.adview.q.b((Runnable) this.target, dialogInterface);
                return;
        }
    }
}
