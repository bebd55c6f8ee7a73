package unnamed;

import android.content.DialogInterface;

import com.calldorado.blocking.BlockActivity;

/**
 * Every mode calls A on the BlockActivity when the dialog is dismissed, so mode does not change
 * behaviour. target must not be null, or A throws.
 */
public final class BlockActivityDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final BlockActivity target;

    public BlockActivityDismissListener(BlockActivity blockActivity, int i) {
        this.mode = i;
        this.target = blockActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                int i = BlockActivity.z;
                BlockActivity blockActivity = (BlockActivity) this.target;
                blockActivity.A();
                return;
            default:
                int i2 = BlockActivity.z;
                BlockActivity blockActivity2 = (BlockActivity) this.target;
                blockActivity2.A();
                return;
        }
    }
}
