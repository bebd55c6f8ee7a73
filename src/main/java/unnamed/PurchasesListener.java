/*
 * Serves as both the purchase-update and the purchase-query listener of a BillingClient,
 * funnelling both into one check that passes the purchase list to
 * InAppBillingManager.handlePurchases.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import engine.app.inapp.InAppBillingManager;

/** Hands new and owned purchases of a successful answer to the manager's check. */
public class PurchasesListener implements PurchasesUpdatedListener, PurchasesResponseListener {
    private final InAppBillingManager manager;

    public PurchasesListener(InAppBillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Updates take the same path as query answers, so a new purchase and an already owned one
        // are handled alike.
        onQueryPurchasesResponse(result, purchases);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        // Anything but OK, and a null list, ends here without a call to the manager.
        if (result.a == BillingClient.BillingResponseCode.OK && purchases != null) {
            manager.handlePurchases(purchases);
        }
    }
}
