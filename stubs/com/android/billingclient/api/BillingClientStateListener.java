package com.android.billingclient.api;

/** Stand-in for Play Billing (needs Google Play): a listener. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
    void onBillingServiceDisconnected();
}
