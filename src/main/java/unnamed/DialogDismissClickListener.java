package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * pGh is a Dialog, as the assignments show. Both branches dismiss it the same way, so mode changes
 * nothing here.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final com.calldorado.blocking.pGh target;

    public DialogDismissClickListener(com.calldorado.blocking.pGh dialog, int i) {
        this.mode = i;
        this.target = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Dialog dialog = this.target;
                int i = com.calldorado.blocking.pGh.g;
                dialog.dismiss();
                return;
            }
            default: {
                Dialog dialog = this.target;
                int i2 = com.calldorado.blocking.pGh.g;
                dialog.dismiss();
                return;
            }
        }
    }
}
