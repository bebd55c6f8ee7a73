package unnamed;

import android.app.Dialog;
import android.view.View;

/** A click that dismisses the dialog (the premium dialog's close button is mode 0, the only mode). */
public final class DialogDismissListener3 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener3(Dialog dialog, int mode) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
