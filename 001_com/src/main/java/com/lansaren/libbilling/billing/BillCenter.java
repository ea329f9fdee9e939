/*
 * Drives Google Play Billing through one BillingClient and sends every asynchronous result to a
 * single BillListener. DoInit builds the client with that listener, and DoStartConnect opens or
 * reuses the connection. DoQueryProductDetails and QueryPurchaseList fetch data, DoPurchase
 * launches the purchase screen on the stored Activity, and DoConsume or DoAcknowledgePurchase
 * settle a purchase by its token. Apart from the replies built in DoStartConnect and
 * QueryPurchaseList, results arrive only through listener callbacks, not return values.
 */
package com.lansaren.libbilling.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Wraps one BillingClient; call DoInit before any other method, since most methods use
 * billingClient without a null check.
 */
public class BillCenter {
    public BillingClient billingClient;
    public BillListener listener;
    public Context context;
    /**
     * Set in DoInit by casting the context, so DoInit throws ClassCastException unless it is given
     * an Activity; DoPurchase and DoQueryProductDetails use it.
     */
    public Activity activity;

    public static void doNothing() {}

    public BillCenter() {
    }

    public void DoAcknowledgePurchase(Purchase purchase) {
        // Returns early when the purchase is already acknowledged, so no acknowledge request goes
        // out for it.
        if (purchase.isAcknowledged()) return;

        String purchaseToken = purchase.getPurchaseToken();
        DoAcknowledgePurchase(purchaseToken);
    }

    public void DoAcknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        // The outcome comes back through listener.onAcknowledgePurchaseResponse.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
    }

    public void DoConsume(Purchase purchase)
    {
        // A null purchase is ignored here; the String overload has no such check.
        if (purchase == null) return;

        String purchaseToken = purchase.getPurchaseToken();
        DoConsume(purchaseToken);
    }

    public void DoConsume(String purchaseToken)
    {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        // The result arrives at listener.onConsumeResponse together with the consumed token.
        billingClient.consumeAsync(consumeParams, listener);
    }

    public void DoDispose()
    {
        // After endConnection the state is closed (3), so a later DoStartConnect opens a new
        // connection on the same client.
        billingClient.endConnection();
    }

    public void DoInit(Context context, BillListener listener) {
        this.context = context;
        this.activity  = (Activity) context;
        this.listener = listener;

        // The listener is also registered as the PurchasesUpdatedListener, so purchase results
        // from DoPurchase arrive at its onPurchasesUpdated(BillingResult, List).
        billingClient = BillingClient.newBuilder(context)
                .setListener(this.listener)
                .enablePendingPurchases()
                .build();
    }

    public String DoPurchase(ProductDetails productDetails) {
        // An empty token is passed for one-time products; for subscriptions the overload below
        // replaces it with the first offer's token.
        String offerToken = "";
        return DoPurchase(productDetails, offerToken);
    }

    public String DoPurchase(ProductDetails productDetails, String offerToken) {
        // For "subs" with no token, the first offer is used, which throws if the product has no
        // offers.
        if (productDetails.getProductType().equals("subs")) {
            if (offerToken == null || offerToken.isEmpty()) {
                offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
            }
        }

        // Each billing flow carries exactly one product.
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(offerToken)
                                .build());


        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        // Uses the Activity captured by DoInit; the final purchase result comes later through the
        // listener.
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        // Handle the result.
        int error = billingResult.getResponseCode();
        // Response code 0 means the flow launched; the caller gets the product id on success and
        // "" on any other code.
        if (error == 0) {
            return productDetails.getProductId();
        }
        return "";
    }

    public void DoQueryProductDetails(List<String> productIdList, String productType) {
        if (productType.equals("subs")) {
            // When subscriptions are unsupported the method returns without sending any query.
            if (!IsSubscriptionsSupported()) {
                activity.runOnUiThread(() -> {
                    doNothing();
                });
                return;
            }
        }

        List<QueryProductDetailsParams.Product> list = new ArrayList<QueryProductDetailsParams.Product>();
        // Every id gets the same productType, so one call cannot mix in-app and subscription
        // products; results go to listener.onProductDetailsResponse.
        for(String id : productIdList) {
            QueryProductDetailsParams.Product prod = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(productType)
                    .build();
            list.add(prod);
        }

        QueryProductDetailsParams productDetailsQueryParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(list)
                        .build();

        billingClient.queryProductDetailsAsync(productDetailsQueryParams, listener);
    }

    public void DoStartConnect() {
        if (billingClient == null) return;

        int stateCode = billingClient.getConnectionState();
        // 0: disconnected, 3: closed
        if (stateCode == 0
                || stateCode == 3)
        {
            billingClient.startConnection(listener);
        }
        else
        {
            // States 1 (connecting) and 2 (connected) land here. When the client is already ready,
            // a success result with code 0 is sent directly so the listener continues as after a
            // fresh setup, while a connection still in progress reports through its own
            // startConnection callback.
            if(billingClient.isReady())
            {
                BillingResult billingResult = BillingResult.newBuilder()
                        .setResponseCode(0)
                        .build();
                listener.onBillingSetupFinished(billingResult);
            }
        }
    }

    public boolean IsReady() {
        // Returns false rather than throwing when DoInit has not run.
        return billingClient != null && billingClient.isReady();
    }

    public boolean IsSubscriptionsSupported() {
        // Only response code 0 counts as supported; any other code returns false.
        BillingResult billingResult = billingClient.isFeatureSupported("subscriptions");
        int responseCode = billingResult.getResponseCode();

        if(responseCode != 0) {
            // the message is built but not reported
            new StringBuilder().append("IsSubscriptionsSupported() got an error response: ").append(responseCode);
        }
        return responseCode == 0;
    }

    public void QueryPurchaseList(String productType) {
        if (!billingClient.isReady()) {
            // A connection attempt starts, but this call then answers at once with code 6 and a
            // null list; nothing here repeats the query once setup finishes.
            DoStartConnect();
            BillingResult billingResult = BillingResult.newBuilder().setResponseCode(6).setDebugMessage("BillingClient Not Ready!").build();
            listener.onQueryPurchasesResponse(billingResult, null);
            return;
        }

        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(productType)
                .build();
        // Owned purchases of the given type arrive at listener.onQueryPurchasesResponse.
        billingClient.queryPurchasesAsync(queryPurchasesParams, listener);
    }


}
