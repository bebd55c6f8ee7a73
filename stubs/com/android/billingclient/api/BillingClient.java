package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing (needs Google Play): connects with OK and answers unpaid: no product details, no purchases
 * and no completed purchase, unless a test's own call to setStoreAnswer supplies them. */
public class BillingClient {
    private static List<ProductDetails> storeDetails = new ArrayList<>();
    private static List<Purchase> storePurchases = new ArrayList<>();

    /** A test's own call: what the store answers to queries from now on (null for none). */
    public static void setStoreAnswer(List<ProductDetails> details, List<Purchase> purchases) {
        storeDetails = details == null ? new ArrayList<>() : details;
        storePurchases = purchases == null ? new ArrayList<>() : purchases;
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /** Ends the connection. */
    public void b() {
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(storeDetails));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(storePurchases));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    /** No purchase completes here: the flow answers as if the user cancelled it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.USER_CANCELED);
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public static final class Builder {
        /** Pending purchases setting. */
        public zzbe a;
        public PurchasesUpdatedListener c;

        public Builder(Context context) {
        }

        public BillingClient a() {
            return new BillingClient();
        }
    }
}
