package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing (needs Google Play): a product's details. */
public final class ProductDetails {
    /** The product id. */
    final String productId;
    /** The product type ("inapp", "subs"). */
    public final String d;
    /** Subscription offers; null for a one-time product. */
    public List<SubscriptionOfferDetails> h;
    public OneTimePurchaseOfferDetails oneTimeOffer;
    public final String packageName;

    public ProductDetails(String productId, String type, String packageName) {
        this.productId = productId;
        this.d = type;
        this.packageName = packageName;
    }

    public OneTimePurchaseOfferDetails a() {
        return oneTimeOffer;
    }

    public String b() {
        return packageName;
    }

    public static final class SubscriptionOfferDetails {
        /** The offer token. */
        public final String a;

        public SubscriptionOfferDetails(String offerToken) {
            a = offerToken;
        }
    }

    public static final class OneTimePurchaseOfferDetails {
        /** The offer token. */
        public final String a;

        public OneTimePurchaseOfferDetails(String offerToken) {
            a = offerToken;
        }
    }
}
