package com.calldorado.ui.shared_wic_aftercall.viewpager.pages.reminder_page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the Calldorado caller-ID SDK (not served): the reminder list, which hands a row's clicks to
 * its listener. */
public class ReminderItemAdapter {
    public final Listener c;

    public ReminderItemAdapter(Listener listener) {
        c = listener;
    }

    /** Hears a row's two clicks by position. */
    public interface Listener {
        void a(int position);

        void c(int position);
    }

    public static class ReminderViewHolder extends RecyclerView.ViewHolder {
        public ReminderViewHolder(View view) {
            super(view);
        }
    }
}
