package com.android.billingclient.api;

/** Stand-in for Play Billing (needs Google Play): the token of the purchase to acknowledge. */
public final class AcknowledgePurchaseParams {
    public String a;

    public AcknowledgePurchaseParams(Object unused) {
    }
}
