/*
 * Key listener for a dialog shown by PermissionCheckActivity that treats the back key as closing
 * the dialog and then hands control back to the activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.calldorado.permissions.PermissionCheckActivity;

public final class PermissionDialogKeyListener implements DialogInterface.OnKeyListener {
    public final PermissionCheckActivity activity;
    public final Dialog dialog;

    public PermissionDialogKeyListener(PermissionCheckActivity permissionCheckActivity, Dialog dialog) {
        this.activity = permissionCheckActivity;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        PermissionCheckActivity permissionCheckActivity = this.activity;
        // On back, three steps run in this order: the dialog is dismissed, the activity's H flag
        // is cleared, and then E() is called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dialog.dismiss();
            permissionCheckActivity.H = false;
            permissionCheckActivity.E();
        }
        // Returns true for every key, so the dialog consumes all key events, including keys other
        // than back, and none reach default handling.
        return true;
    }
}
