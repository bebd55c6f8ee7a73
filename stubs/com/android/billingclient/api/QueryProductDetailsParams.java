package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzu;

/** Stand-in for Play Billing (needs Google Play): the products to query. */
public final class QueryProductDetailsParams {
    public final zzu<Product> products;

    public QueryProductDetailsParams(Builder builder) {
        products = builder.a;
    }

    public static final class Product {
        /** The product id. */
        public final String a;
        /** The product type. */
        public final String b;

        public Product(String productId, String productType) {
            a = productId;
            b = productType;
        }
    }

    public static final class Builder {
        public zzu<Product> a;

        public Builder(Object unused) {
        }
    }
}
