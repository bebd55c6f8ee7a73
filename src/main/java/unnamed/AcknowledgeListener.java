/*
 * Receives a Play Billing acknowledge result for one purchase and only logs it, along with the
 * size of the verified purchase list it came from; it changes no state.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import engine.app.PrintLog;

/** Logs the acknowledge answer for a verified purchase. */
public class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    private final List<Purchase> verifiedPurchases;
    private final Purchase purchase;

    public AcknowledgeListener(List<Purchase> verifiedPurchases, Purchase purchase) {
        this.verifiedPurchases = verifiedPurchases;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        // Logs field a of the result and of the purchase as they stand, with the list size.
        PrintLog.print("acknowledge " + result.a + " " + purchase.a + " of " + verifiedPurchases.size());
    }
}
