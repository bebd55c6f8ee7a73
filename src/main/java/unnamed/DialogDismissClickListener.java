package unnamed;

import android.view.View;

/**
 * Both branches dismiss the pGh dialog the same way, so mode changes nothing here.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final com.calldorado.blocking.pGh target;

    public DialogDismissClickListener(com.calldorado.blocking.pGh dialog, int mode) {
        this.mode = mode;
        this.target = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.target.dismiss();
                return;
            }
            default: {
                this.target.dismiss();
                return;
            }
        }
    }
}
