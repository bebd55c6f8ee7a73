/*
 * Click handler for one reminder row that forwards the row's current position to the adapter's c,
 * calling a for mode 0 and c for any other mode.
 */
package unnamed;

import android.view.View;

import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.reminder_page.ReminderItemAdapter;

public final class ReminderClickListener implements View.OnClickListener {
    public final ReminderItemAdapter.ReminderViewHolder holder;
    public final ReminderItemAdapter target;
    public final int mode;

    public ReminderClickListener(ReminderItemAdapter reminderItemAdapter, ReminderItemAdapter.ReminderViewHolder reminderViewHolder, int mode) {
        this.mode = mode;
        this.target = reminderItemAdapter;
        this.holder = reminderViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The position is read at click time, so it follows moves made after binding. A
                // row no longer in the adapter gives RecyclerView.NO_POSITION, which is -1.
                this.target.c.a(this.holder.getAdapterPosition());
                return;
            default:
                this.target.c.c(this.holder.getAdapterPosition());
                return;
        }
    }
}
