/*
 * Click listener bound to one dialog at construction; any click on the view it is set on dismisses
 * that dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/** A click that dismisses the dialog (the premium dialog's close button). */
public final class CloseDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
