package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing (needs Google Play): what a purchase flow buys. */
public final class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public SubscriptionUpdateParams d;
    public zzu<ProductDetailsParams> e;
    public List f;
    public boolean g;

    public BillingFlowParams(Object unused) {
    }

    public static final class Builder {
        public ArrayList a;
        /** A builder for a purchase that updates no subscription. */
        public SubscriptionUpdateParams.Builder b = new SubscriptionUpdateParams.Builder();

        public Builder(Object unused) {
            b.a = true;
        }
    }

    public static final class ProductDetailsParams {
        public final ProductDetails a;
        public final String b;

        public ProductDetailsParams(Builder builder) {
            a = builder.a;
            b = builder.b;
        }

        public static final class Builder {
            public ProductDetails a;
            /** The offer token. */
            public String b;

            public Builder(Object unused) {
            }
        }
    }

    public static final class SubscriptionUpdateParams {
        public String a;
        public String b;
        public int c;
        public int d;

        public SubscriptionUpdateParams(Object unused) {
        }

        public static final class Builder {
            /** Whether no old purchase is needed. */
            public boolean a;
        }
    }
}
