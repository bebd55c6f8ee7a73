/*
 * Connects to Google Play Billing, looks up details for a caller-supplied product list, and then
 * either queries existing purchases or opens a purchase flow for each product found.
 * connectAndQueryProducts must run first: it stores productType and products and creates the
 * billingClient that queryPurchases, handlePurchases and disconnectBilling all use.
 * handlePurchases checks each non-pending purchase's RSA signature against the key in Slave and
 * acknowledges verified purchases that are not yet acknowledged. It then tells the
 * InAppBillingListener either that the purchases were verified or that verification failed. The
 * purchase flow casts the stored Context to Activity, so that path needs an Activity context.
 */
package engine.app.inapp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.zzbe;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;

import engine.app.listener.InAppBillingListener;
import engine.app.server.v2.Slave;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;
import org.jetbrains.annotations.NotNull;

import unnamed.AcknowledgeListener;
import unnamed.PurchasesListener;

public class InAppBillingManager {
    /**
     * Used to build the billing client and, in launchBillingFlow, cast to Activity, so a
     * non-Activity context fails when a purchase flow starts.
     */
    public final Context context;

    /**
     * Gets exactly one result per handlePurchases call: onPurchasesVerified with the accepted
     * purchases, or onVerificationFailed with the requested product ids.
     */
    public InAppBillingListener listener;

    /**
     * Created once per manager and set on every client built in connectAndQueryProducts;
     * queryPurchases passes a fresh PurchasesListener instead of this one.
     */
    public final PurchasesListener purchaseListener;
    /**
     * billingClient stays null until connectAndQueryProducts runs, so no other method may be
     * called before that.
     */
    public InAppBillingManager(Context context, InAppBillingListener listener) {
        this.purchaseListener = new PurchasesListener(this);
        this.products = new ArrayList<>();
        this.productType = "";
        this.tag = "";
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaced by a new client on each connectAndQueryProducts call; the previous client is not
     * disconnected here.
     */
    public BillingClient billingClient;
    /**
     * Holds the list from the last connectAndQueryProducts call; the details query reads it, and
     * handlePurchases reports its ids when a purchase fails verification.
     */
    public List<QueryProductDetailsParams.Product> products = new ArrayList<>();


    /**
     * Read by queryPurchases; the non-null default passes its null check.
     */
    public String productType = "";
    public String tag = "";


    /**
     * Needs a client from connectAndQueryProducts; called before that, it throws a
     * NullPointerException.
     */
    public final void disconnectBilling() {
        billingClient.b();
    }

    /**
     * Pending purchases are skipped. The first purchase that fails verification ends the method at
     * once: later purchases are not examined, nothing verified so far is reported, and the client
     * is not disconnected.
     */
    public final void handlePurchases(List<Purchase> purchases) {
        ArrayList<Purchase> verifiedPurchases = new ArrayList<>();
        for (Purchase purchase : purchases) {
            Objects.toString(purchase);
            // purchaseState 4 marks a pending purchase
            if (purchase.c.optInt("purchaseState", 1) != 4) {


                // Stays false unless the signature check runs and succeeds, so missing data, an
                // undecodable signature and signature errors all count as failures.
                boolean bool = false;

                // The purchase's signed JSON text and its Base64 signature are checked against the
                // Base64, X.509-encoded RSA key from Slave.
                String originalSignedData = purchase.a;
                String inAppBillingSignature = purchase.b;
                String inAppBillingPublicKey = Slave.INAPP_BILLING_PUBLIC_KEY;

                // TextUtils.isEmpty is true for null as well as "", so a purchase missing any of
                // the three values fails without throwing.
                if (TextUtils.isEmpty(originalSignedData) || TextUtils.isEmpty(inAppBillingPublicKey) || TextUtils.isEmpty(inAppBillingSignature)) {
                    Log.e("IABUtil/Security", "Purchase verification failed: missing data.");
                } else {

                    PublicKey key;
                    try {
                        // The key is decoded again for each purchase. A malformed key throws
                        // IllegalArgumentException out of handlePurchases instead of counting as a
                        // failed purchase, and a missing RSA provider becomes a RuntimeException.
                        byte[] decodedKey = Base64.decode(inAppBillingPublicKey, Base64.DEFAULT);
                        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                        key = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
                    } catch (NoSuchAlgorithmException e) {
                        throw new RuntimeException(e);
                    } catch (InvalidKeySpecException e) {
                        Log.e("IABUtil/Security", "Invalid key specification.");
                        throw new IllegalArgumentException(e);
                    }

                    byte[] data = null;

                    try {
                        // Base64.decode throws IllegalArgumentException on bad input; catching it
                        // leaves data null.
                        data = Base64.decode(inAppBillingSignature, Base64.DEFAULT);
                    } catch (IllegalArgumentException e) {
                        Log.e("IABUtil/Security", "Base64 decoding failed.");
                    }

                    // an undecodable signature counts as a failed verification
                    if (data != null) {
                        try {
                            // The signature is checked over the signed text's bytes in the
                            // platform default charset, so the bytes must match those that were
                            // signed.
                            Signature signature = Signature.getInstance("SHA1withRSA");
                            signature.initVerify(key);
                            signature.update(originalSignedData.getBytes());

                            if (!signature.verify(data)) {
                                Log.e("IABUtil/Security", "Signature verification failed.");
                                bool = false;
                            } else
                                bool = true;

                        } catch (NoSuchAlgorithmException e) {
                            Log.e("IABUtil/Security", "NoSuchAlgorithmException.");
                            bool = false;
                        } catch (InvalidKeyException e) {
                            Log.e("IABUtil/Security", "Invalid key specification.");
                            bool = false;
                        } catch (SignatureException e) {
                            Log.e("IABUtil/Security", "Signature exception.");
                            bool = false;
                        }
                    }
                }

                if (bool) {
                    // A missing "acknowledged" key defaults to true, so only a purchase whose JSON
                    // says false is acknowledged.
                    if (!purchase.c.optBoolean("acknowledged", true)) {


                        JSONObject purchaseJson = purchase.c;
                        // Uses the "token" field when present and falls back to "purchaseToken".
                        String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                        if (purchaseToken != null) {

                            AcknowledgePurchaseParams acknowledgePurchaseParams = new AcknowledgePurchaseParams(null);
                            acknowledgePurchaseParams.a = purchaseToken;

                            // Acknowledgement is asynchronous. The purchase is added to
                            // verifiedPurchases on the next step without waiting, and
                            // AcknowledgeListener gets that same list and purchase.
                            this.billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgeListener(verifiedPurchases, purchase));

                        } else {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                    }
                    // Verified purchases are added whether or not they needed acknowledging.
                    verifiedPurchases.add(purchase);
                    continue;
                }
                // The ids reported come from every requested product, not only from the purchase
                // that failed.
                ArrayList<String> productIds = new ArrayList<>();
                for (QueryProductDetailsParams.Product product : products) {
                    productIds.add(product.a);
                }
                listener.onVerificationFailed(productIds);
                return;
            }
        }
        // Reached only when no purchase failed. Pending purchases are left out, so a list of only
        // pending purchases is reported as an empty verified list.
        listener.onPurchasesVerified(verifiedPurchases);
        disconnectBilling();
    }

    /**
     * Setup and the product query both run asynchronously. If setup returns a code other than OK,
     * or the details query returns no products, nothing further happens and the listener is never
     * called.
     */
    public final void connectAndQueryProducts(String productType, List<QueryProductDetailsParams.Product> products, boolean isPlayPassCheck) {

        this.productType = productType;
        this.products = products;

        BillingClient.Builder clientBuilder;
        clientBuilder = new BillingClient.Builder(context);


        clientBuilder.c = purchaseListener;
        clientBuilder.a = new zzbe();

        billingClient = clientBuilder.a();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public final void onBillingSetupFinished(@NotNull BillingResult billingResult) {

                // Check if in-app service is in ready state.
                if (billingResult.a == BillingClient.BillingResponseCode.OK) {


                    final List<QueryProductDetailsParams.Product> currentProducts;

                    // Reads the field when the callback runs, so a later connectAndQueryProducts
                    // call that lands before setup finishes changes which products are queried.
                    currentProducts = InAppBillingManager.this.products;


                    QueryProductDetailsParams.Builder queryProductDetailsParamsBuilder;
                    QueryProductDetailsParams queryProductDetailsParams;

                    queryProductDetailsParamsBuilder = new QueryProductDetailsParams.Builder(null);


                    // These checks throw inside the billing callback, not in
                    // connectAndQueryProducts itself.
                    if (currentProducts == null || currentProducts.isEmpty()) {
                        throw new IllegalArgumentException("Product list cannot be empty.");
                    }

                    // play_pass_subs is left out of the set, so it may be mixed with one other
                    // type. For example, {"subs", "play_pass_subs"} gives a set of size 1 and
                    // passes, while {"inapp", "subs"} gives size 2 and throws.
                    HashSet productTypes = new HashSet();
                    for (QueryProductDetailsParams.Product product : currentProducts) {
                        if (!"play_pass_subs".equals(product.b)) {
                            productTypes.add(product.b);
                        }
                    }
                    if (productTypes.size() > 1) {
                        throw new IllegalArgumentException("All products should be of the same product type.");
                    }

                    queryProductDetailsParamsBuilder.a = zzu.zzj(currentProducts);
                    queryProductDetailsParams = new QueryProductDetailsParams(queryProductDetailsParamsBuilder);


                    billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                        @Override
                        public final void onProductDetailsResponse(@NonNull BillingResult result, @NonNull List<ProductDetails> productDetailsList) {
                            // Only the list size is checked; the result code is not read, so an
                            // empty list ends the flow without any callback.
                            if (productDetailsList.size() > 0) {


                                if (isPlayPassCheck) {
                                    queryPurchases();
                                } else {
                                    // Each returned product gets its own billing flow, started one
                                    // after another.
                                    for (ProductDetails details : productDetailsList) {
                                        launchBillingFlow(details);

                                    }
                                }


                                return;
                            }
                        }
                    });
                }
            }
        });


    }

    /**
     * Uses the productType stored by connectAndQueryProducts and the client it built, so it only
     * works after that client has connected.
     */
    public final void queryPurchases() {
        QueryPurchasesParams.Builder queryPurchasesParamsBuilder;
        QueryPurchasesParams queryPurchasesParams;

        queryPurchasesParamsBuilder = new QueryPurchasesParams.Builder(null);

        queryPurchasesParamsBuilder.a = productType;
        // Only null is rejected; a null type passed to connectAndQueryProducts ends up here.
        if (queryPurchasesParamsBuilder.a == null) {
            throw new IllegalArgumentException("Product type must be set");
        }

        queryPurchasesParams = new QueryPurchasesParams(queryPurchasesParamsBuilder);
        billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesListener(this));
    }

    /**
     * Builds the flow parameters for one product by setting their fields directly and repeating
     * the consistency checks, each of which throws IllegalArgumentException. It then starts the
     * purchase screen on the context cast to Activity.
     */
    private void launchBillingFlow(ProductDetails productDetails) {

        List<BillingFlowParams.ProductDetailsParams> list = new ArrayList();


        // A one-time product (h null) takes its token from a(); with neither, nothing is added to
        // the list and the empty-list check below throws.
        if (productDetails.h != null || productDetails.a() != null) {
            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder(null);

            paramsBuilder.a = productDetails;
            // When both values are present, the one-time token set here is overwritten by the
            // subscription offer token below.
            if (productDetails.a() != null) {
                Objects.requireNonNull(productDetails.a());


                paramsBuilder.b = productDetails.a().a;
            }


            // the first subscription offer's token is the one used
            if (productDetails.h != null) {
                paramsBuilder.b = productDetails.h.get(0).a;
            }


            zzm.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
            zzm.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
            list.add(new BillingFlowParams.ProductDetailsParams(paramsBuilder));
        }


        BillingFlowParams.Builder builder = new BillingFlowParams.Builder(null);
        // The list holds at most one entry, so the checks below that compare other entries with
        // the first never have a second entry to compare.
        ArrayList paramsList = new ArrayList(list);
        builder.a = paramsList;


        boolean hasProducts = !builder.a.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }


        BillingFlowParams.ProductDetailsParams firstParams;


        paramsList = builder.a;
        firstParams = (BillingFlowParams.ProductDetailsParams) paramsList.get(0);

        // Each entry after the first must share the first entry's d value, unless that value is
        // play_pass_subs.
        int index = 0;

        int size = builder.a.size();

        while (index < size) {


            BillingFlowParams.ProductDetailsParams currentParams;
            currentParams = (BillingFlowParams.ProductDetailsParams) builder.a.get(index);


            if (currentParams == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (index != 0) {
                if (!currentParams.a.d.equals(firstParams.a.d) && !currentParams.a.d.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
            ++index;
        }


        boolean samePackage;
        paramsList = builder.a;
        firstParams = (BillingFlowParams.ProductDetailsParams) paramsList.get(0);
        String packageName = firstParams.a.b();

        // When either the first or the current entry is play_pass_subs, the b() strings are not
        // compared.
        for (BillingFlowParams.ProductDetailsParams currentParams : (ArrayList<BillingFlowParams.ProductDetailsParams>) builder.a) {

            if (firstParams.a.d.equals("play_pass_subs")) {
                samePackage = true;
            } else {
                if (currentParams.a.d.equals("play_pass_subs")) {
                    samePackage = true;
                } else {
                    samePackage = packageName.equals(currentParams.a.b());
                }
            }

            if (!samePackage) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }


        BillingFlowParams flowParams = new BillingFlowParams(null);
        // Set true when there is at least one product and the first entry's b() string is
        // non-empty.
        boolean hasPackageName = hasProducts && !firstParams.a.b().isEmpty();
        flowParams.a = hasPackageName;

        flowParams.b = null;
        flowParams.c = null;


        // no subscription update: old purchase token and external transaction id stay unset
        BillingFlowParams.SubscriptionUpdateParams.Builder updateBuilder = builder.b;
        boolean hasExternalTransactionId = true;
        boolean hasOldPurchase = true;
        Objects.requireNonNull(updateBuilder);

        // TextUtils.isEmpty(null) is true, so both flags end up false here. As a result, the check
        // below throws unless updateBuilder.a is true.
        if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
            hasOldPurchase = false;
        }
        hasExternalTransactionId = TextUtils.isEmpty(null) ^ true;
        if (hasOldPurchase && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!updateBuilder.a && !hasOldPurchase && !hasExternalTransactionId) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }


        // The update parameters are attached with no token, no ids and zero for both numeric
        // fields.
        BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams = new BillingFlowParams.SubscriptionUpdateParams(null);

        subscriptionUpdateParams.a = null;
        subscriptionUpdateParams.c = 0;
        subscriptionUpdateParams.d = 0;
        subscriptionUpdateParams.b = null;

        flowParams.d = subscriptionUpdateParams;


        flowParams.f = new ArrayList();
        flowParams.g = false;
        paramsList = builder.a;
        zzu productParamsList;
        // builder.a was set from a non-null list above, so the product parameters are copied from
        // it.
        if (paramsList != null) {
            productParamsList = zzu.zzj(paramsList);
        } else {
            productParamsList = zzu.zzk();
        }

        flowParams.e = productParamsList;


        // The result is not acted on, so a failed launch goes unreported.
        billingClient.launchBillingFlow((Activity) context, flowParams);

    }
}
