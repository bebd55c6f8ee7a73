/*
 * The plan screen laid out as a two-column grid, with a one-button purchased dialog instead of the
 * restart choice.
 */
package engine.app.inapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.GridLayoutManager;

import com.q4u.internetblocker.R;

import engine.app.adapter.BillingListAdapterGrid;
import unnamed.DialogClickListener;

/** The plan screen with its plans in a two-column grid. */
public class BillingListActivityGrid extends BillingListActivityNew {
    @Override
    protected void setAdapter() {
        // Two spans, so plans fill rows of two: five plans give three rows, the last one half
        // full.
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(new BillingListAdapterGrid(this, billingList, this));
    }

    @Override
    protected void showPurchasedDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.billing_done)
                .setPositiveButton(R.string.ok, null).show();
        // Set after show, as in the parent class, and it replaces the button's default dismiss.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(this, dialog));
    }
}
