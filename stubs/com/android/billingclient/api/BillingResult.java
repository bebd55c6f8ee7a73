package com.android.billingclient.api;

/** Stand-in for Play Billing (needs Google Play): a response. */
public final class BillingResult {
    /** The response code (BillingClient.BillingResponseCode). */
    public final int a;

    public BillingResult(int responseCode) {
        a = responseCode;
    }
}
