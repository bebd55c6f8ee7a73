/*
 * The two outcomes of an InAppBillingManager query; BillingListActivityNew and its PlanFlags take
 * them.
 */
package engine.app.listener;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** What InAppBillingManager found: the purchases whose signatures hold, or a failed check. */
public interface InAppBillingListener {
    void onPurchasesVerified(List<Purchase> purchases);

    void onVerificationFailed(List<String> productIds);
}
