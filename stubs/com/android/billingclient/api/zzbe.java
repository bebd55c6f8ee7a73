package com.android.billingclient.api;

/** Stand-in for Play Billing (needs Google Play): the client's pending-purchases setting. */
public final class zzbe {
}
