package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Play Billing (needs Google Play): connects with OK, posted to the main looper, and answers unpaid: no product details, no purchases
 * and no completed purchase, unless a test's own call to setStoreAnswer supplies them. Queries answer what their params
 * name (products by id and type, purchases by type); a flow completes only with a supplied purchase of its product. */
public class BillingClient {
    private static List<ProductDetails> storeDetails = new ArrayList<>();
    private static List<Purchase> storePurchases = new ArrayList<>();
    private final PurchasesUpdatedListener listener;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** A test's own call: what the store answers to queries from now on (null for none). */
    public static void setStoreAnswer(List<ProductDetails> details, List<Purchase> purchases) {
        storeDetails = details == null ? new ArrayList<>() : details;
        storePurchases = purchases == null ? new ArrayList<>() : purchases;
    }

    /** Answers once connected, later on the main thread, as Play's client does. */
    public void startConnection(BillingClientStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /** Ends the connection. */
    public void b() {
    }

    /**
     * Answers before returning, on the caller's thread and always with OK, where Play's client
     * answers later.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> answer = new ArrayList<>();
        for (ProductDetails details : storeDetails) {
            for (QueryProductDetailsParams.Product product : params.products) {
                if (product.a.equals(details.productId) && product.b.equals(details.d)) answer.add(details);
            }
        }
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), answer);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> answer = new ArrayList<>();
        for (Purchase purchase : storePurchases) {
            for (ProductDetails details : storeDetails) {
                if (details.productId.equals(purchase.c.optString("productId")) && details.d.equals(params.productType)) answer.add(purchase);
            }
        }
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), answer);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // Always answers OK without looking at the token, and nothing is sent to Play.
        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    /** Completes with a supplied purchase of a launched product, through the client's listener; otherwise the flow
     * answers as if the user cancelled it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        for (BillingFlowParams.ProductDetailsParams product : params.e) {
            for (Purchase purchase : storePurchases) {
                if (product.a.productId.equals(purchase.c.optString("productId"))) {
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
                    return new BillingResult(BillingResponseCode.OK);
                }
            }
        }
        // Play reports a cancelled flow to the PurchasesUpdatedListener, but here that listener is
        // not called and the code comes back only as the return value.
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
            return new BillingClient(c);
        }
    }
}
