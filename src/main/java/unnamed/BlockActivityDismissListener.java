/*
 * Calls A() on the held BlockActivity when a dialog is dismissed. Both switch branches make the
 * same call, so mode has no effect on the outcome, and the dismissed DialogInterface itself is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.calldorado.blocking.BlockActivity;

public final class BlockActivityDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final BlockActivity target;

    public BlockActivityDismissListener(BlockActivity blockActivity, int mode) {
        this.mode = mode;
        this.target = blockActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                this.target.A();
                return;
            default:
                this.target.A();
                return;
        }
    }
}
