/*
 * The screen where a user sees the configured plans and buys one, plus the check of owned
 * purchases that sets Slave's plan flags. onCreate builds the list from Slave.billingList, starts
 * the header media and runs checkPurchases with itself as listener. buy queries the one selected
 * product through the screen's own InAppBillingManager. Both routes answer onPurchasesVerified,
 * which updates the flags through PlanFlags and refreshes the list; the buying flag tells a
 * purchase apart from the opening check. Subclasses change only the layout and the purchased
 * dialog.
 */
package engine.app.inapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.q4u.internetblocker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import engine.app.adapter.BillingListAdapterNew;
import engine.app.fcm.GCMPreferences;
import engine.app.listener.InAppBillingListener;
import engine.app.listener.RecyclerViewClickListener;
import engine.app.server.v2.Billing;
import engine.app.server.v2.Slave;
import pl.droidsonroids.gif.GifImageView;
import unnamed.BillingTaskRunnable;
import unnamed.DialogClickListener;
import unnamed.VideoPreparedListener;

/**
 * The plan screen: lists the configured plans, marks the owned ones from the store's answer and
 * buys the selected one. The header shows the cached billing.mp4 or billing.gif when present.
 */
public class BillingListActivityNew extends AppCompatActivity implements RecyclerViewClickListener, InAppBillingListener {
    public Preferences preferences;
    /**
     * The same list object as Slave.billingList at onCreate; a later Slave.parse gives Slave a new
     * list but leaves this one.
     */
    public ArrayList<Billing> billingList;
    public GifImageView gifImageView;
    public View videoContainer;
    public View placeholderView;
    public RecyclerView list;
    /**
     * An index into billingList that stays 0 until a plan is clicked, so continue buys the first
     * plan by default.
     */
    public int selectedPosition;
    /**
     * Serves buy only; checkPurchases makes its own managers.
     */
    private InAppBillingManager billingManager;
    /**
     * Gathers owned ids across all answers this screen receives.
     */
    private final PlanFlags planFlags = new PlanFlags();
    /**
     * true from buy until the next answer, so the done dialog follows a purchase but not the
     * opening check.
     */
    private boolean buying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_list);
        preferences = new Preferences(this);
        billingList = Slave.billingList;
        gifImageView = findViewById(R.id.billing_gif);
        videoContainer = findViewById(R.id.billing_video);
        placeholderView = findViewById(R.id.billing_placeholder);
        list = findViewById(R.id.billing_list);
        setAdapter();
        list.post(new BillingTaskRunnable(this, list));
        File gif = new File(getCacheDir(), "billing.gif");
        if (gif.exists()) new Handler().post(new BillingTaskRunnable(gif, this));
        File video = new File(getCacheDir(), "billing.mp4");
        if (video.exists()) {
            // The layout's billing_video view must be a VideoView for this cast.
            VideoView videoView = (VideoView) videoContainer;
            videoView.setOnPreparedListener(new VideoPreparedListener(this));
            videoView.setVideoPath(video.getPath());
            videoView.start();
        }
        findViewById(R.id.billing_close).setOnClickListener(v -> finish());
        findViewById(R.id.billing_continue).setOnClickListener(v -> buy());
        billingManager = new InAppBillingManager(this, this);
        // The screen itself listens, so the owned plans update the flags and the list.
        checkPurchases(this, this);
    }

    /** Checks the owned purchases of the config's plans: one manager for each product type, all answering one listener. */
    public static void checkPurchases(Context context, InAppBillingListener listener) {
        // subs and inapp are queried separately because a product-details query holds products of
        // one type; a type with no plans makes no query.
        for (String type : new String[]{"subs", "inapp"}) {
            List<QueryProductDetailsParams.Product> products = new ArrayList<>();
            for (Billing b : Slave.billingList) {
                if (type.equals(productType(b))) products.add(new QueryProductDetailsParams.Product(b.product_id, type));
            }
            // Each type gets a fresh manager, and both answer the same listener, so it can hear
            // two answers.
            if (!products.isEmpty()) new InAppBillingManager(context, listener).connectAndQueryProducts(type, products, true);
        }
    }

    protected void setAdapter() {
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new BillingListAdapterNew(this, billingList, this));
    }

    private static String productType(Billing billing) {
        // "pro" gives "inapp"; "weekly", any other type and null all give "subs".
        return "pro".equals(billing.billing_type) ? "inapp" : "subs";
    }

    private void buy() {
        // An empty plan list, or a selection past its end, makes the tap do nothing.
        if (selectedPosition >= billingList.size()) return;
        Billing plan = billingList.get(selectedPosition);
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        products.add(new QueryProductDetailsParams.Product(plan.product_id, productType(plan)));
        // Set before the query so the answer that follows counts as a purchase.
        buying = true;
        billingManager.connectAndQueryProducts(productType(plan), products, false);
    }

    @Override
    public void onItemClick(View view, String position) {
        // The adapter passes the position as a string, which is parsed here.
        selectedPosition = Integer.parseInt(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A long click selects the plan as well.
        selectedPosition = position;
    }

    @Override
    public void onPositionChanged(int position) {
        list.scrollToPosition(position);
    }

    @Override
    public void onPurchasesVerified(List<Purchase> purchases) {
        // Owned ids accumulate in PlanFlags, so when the subs and inapp answers arrive one after
        // the other, the second does not clear the flags the first set.
        planFlags.onPurchasesVerified(purchases);
        // Redraws every row after the flags change.
        list.getAdapter().notifyDataSetChanged();
        // A purchase answer with no purchases shows no dialog. buying is cleared either way, so
        // later check answers stay quiet.
        if (buying && !purchases.isEmpty()) showPurchasedDialog();
        buying = false;
    }

    @Override
    public void onVerificationFailed(List<String> productIds) {
        // A failed check gives the same toast whether it came from a purchase or from the opening
        // check.
        buying = false;
        Toast.makeText(this, R.string.billing_not_verified, Toast.LENGTH_SHORT).show();
    }

    protected void showPurchasedDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.billing_done)
                .setPositiveButton(R.string.billing_restart, null).setNegativeButton(R.string.billing_later, null).show();
        // The listeners are set after show because getButton returns null before the dialog is
        // shown; setting them replaces the default dismiss-on-click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(dialog, this, 1));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DialogClickListener(dialog, this, 0));
    }

    /** Sets Slave's plan flags from the purchases verified so far (here and at the engine's start). */
    public static final class PlanFlags implements InAppBillingListener {
        /**
         * Ids are only ever added, and repeats are kept, which does not change the contains check
         * in setPurchases.
         */
        private final ArrayList<String> ownedIds = new ArrayList<>();

        @Override
        public void onPurchasesVerified(List<Purchase> purchases) {
            for (Purchase p : purchases) ownedIds.add(p.c.optString("productId"));
            // The flags are recomputed from every id this instance has gathered.
            Slave.setPurchases(ownedIds);
        }

        @Override
        public void onVerificationFailed(List<String> productIds) {
        }
    }

    /** The engine's stored values and cached files, cleared before a restart. */
    public static final class Preferences {
        private final Context context;

        /**
         * Package-private, so only this package can make one.
         */
        Preferences(Context context) {
            this.context = context;
        }

        public void clearPreferences() {
            // Clears only the gcm_preferences file, and commit blocks until it is written; the
            // default preferences holding the launch count are left alone.
            new GCMPreferences(context).editor.clear().commit();
        }

        public void clearCachedData() {
            // listFiles returns null when the directory cannot be read. Only top-level files go,
            // since delete fails on a non-empty subdirectory.
            File[] files = context.getCacheDir().listFiles();
            if (files != null) for (File f : files) f.delete();
        }
    }
}
