/*
 * Handles three buttons of the eGh debug fragment, chosen by mode, that act on the history
 * database of the Calldorado application instance for the fragment's context a. Mode 0 inserts one
 * generated entry, mode 1 reloads every entry, and any other mode clears the database. Each branch
 * then passes the list from HistoryUtil.b to the fragment's l, so the screen follows the stored
 * state.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.calldorado.CalldoradoApplication;
import com.calldorado.util.history.HistoryDataBase;
import com.calldorado.util.history.HistoryList;
import com.calldorado.util.history.HistoryModel;
import com.calldorado.util.history.HistoryUtil;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public final class DebugHistoryClickListener implements View.OnClickListener {
    public final int mode;
    public final com.calldorado.ui.debug_dialog_items.debug_fragments.eGh target;

    public DebugHistoryClickListener(com.calldorado.ui.debug_dialog_items.debug_fragments.eGh fragment, int mode) {
        this.mode = mode;
        this.target = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                com.calldorado.ui.debug_dialog_items.debug_fragments.eGh fragment = this.target;

                String phoneNumber = "5.9.77.";
                String id = "1.0.";

                Context context = fragment.a;

                // nextInt excludes its upper bound, so i lies in 0 to 999 and i2 in 0 to 9999. i
                // is used twice, joined to the second prefix and passed as a plain number, and a
                // fresh random UUID string is the first argument.
                int i = ThreadLocalRandom.current().nextInt(0, 1000);
                int i2 = ThreadLocalRandom.current().nextInt(0, 10000);
                HistoryModel historyModel = new HistoryModel(
                        UUID.randomUUID().toString(),
                        StringUtils.concatInt(phoneNumber, i2),
                        StringUtils.concatInt(id, i),
                        i,
                        29,
                        17,
                        CalldoradoApplication.getInstance(context).g(),
                        System.currentTimeMillis());

                HistoryDataBase database = CalldoradoApplication.getInstance(context).q();
                boolean inserted = true;
                // Duplicate guard: the lookup by the model's d is compared with d itself. On a
                // match nothing is written and the toast reports false.
                if (database.a().b(historyModel.d) == historyModel.d) {
                    DebugLog.d("HistoryUtil", "save, entry already exists!");
                    inserted = false;
                } else {
                    DebugLog.d("HistoryUtil", "saving history " + historyModel.toString());
                    database.a().a(historyModel);
                }

                // inserted stays true unless the duplicate branch ran, so the toast shows the
                // outcome of this one click.
                Toast.makeText(fragment.a, "Inserted with success = " + inserted, Toast.LENGTH_SHORT).show();
                fragment.l(HistoryUtil.b(fragment.a));
                return;

            case 1:
                com.calldorado.ui.debug_dialog_items.debug_fragments.eGh fragment2 = this.target;
                HistoryList list = HistoryUtil.b(fragment2.a);
                DebugLog.d("eGh", "getAllEventsButton: list " + list.size());

                fragment2.l(list);
                return;

            default:
                com.calldorado.ui.debug_dialog_items.debug_fragments.eGh fragment3 = this.target;

                HistoryDataBase database2 = CalldoradoApplication.getInstance(fragment3.a).q();
                // Every table of this database is cleared. The list is then reloaded so that the
                // fragment reflects the cleared store.
                database2.clearAllTables();
                fragment3.l(HistoryUtil.b(fragment3.a));
                return;
        }
    }
}
