package com.android.billingclient.api;

/** Stand-in for Play Billing (needs Google Play): a listener. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
