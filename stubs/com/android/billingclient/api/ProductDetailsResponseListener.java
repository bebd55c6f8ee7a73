package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing (needs Google Play): a listener. */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, List<ProductDetails> details);
}
