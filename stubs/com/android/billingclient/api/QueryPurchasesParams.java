package com.android.billingclient.api;

/** Stand-in for Play Billing (needs Google Play): the product type to query purchases of. */
public final class QueryPurchasesParams {
    public final String productType;

    public QueryPurchasesParams(Builder builder) {
        productType = builder.a;
    }

    public static final class Builder {
        public String a;

        public Builder(Object unused) {
        }
    }
}
