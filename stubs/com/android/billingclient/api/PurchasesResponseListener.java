package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing (needs Google Play): a listener. */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
