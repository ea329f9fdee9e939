// Stand-in for Google Play Billing (not served here): the client that talks to the Play store.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * There is no Play store here: connecting succeeds, but nothing can be bought, so the user stays
 * unpaid. The store's products and the user's purchases are two static tables that are empty
 * unless a test fills them ({@link #setTestProducts}, {@link #setTestPurchases}). Every answer
 * reaches its listener on the main thread.
 */
public class BillingClient {

    /** The response codes of {@link BillingResult#getResponseCode()} that this client gives. */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    /** The values of {@link #getConnectionState()}. */
    public @interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
        int CLOSED = 3;
    }

    private static List<ProductDetails> products = Collections.emptyList();
    /** The user's purchases by product type ("inapp", "subs"). */
    private static final Map<String, List<Purchase>> purchases = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: the products the store offers. */
    public static void setTestProducts(List<ProductDetails> list) {
        products = new ArrayList<>(list);
    }

    /** For tests only: the purchases the user owns of one product type ("inapp" or "subs"). */
    public static void setTestPurchases(String productType, List<Purchase> list) {
        purchases.put(productType, new ArrayList<>(list));
    }

    public void startConnection(BillingClientStateListener listener) {
        connectionState = ConnectionState.CONNECTING;
        mainHandler.post(() -> {
            // endConnection may have come first.
            if (connectionState != ConnectionState.CONNECTING) return;
            connectionState = ConnectionState.CONNECTED;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Once connected, every feature counts as supported in this stub; Play Billing can answer
     * FEATURE_NOT_SUPPORTED.
     */
    public BillingResult isFeatureSupported(String feature) {
        if (!isReady()) {
            return notConnected();
        }
        return result(BillingResponseCode.OK, "");
    }

    /**
     * No purchase screen can open: the failure is returned and also told to the purchases
     * listener, with no purchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult billingResult = isReady()
                ? result(BillingResponseCode.ITEM_UNAVAILABLE, "No store to buy from")
                : notConnected();
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(billingResult, null));
        return billingResult;
    }

    /** Answers the asked products that the store offers, under the asked type. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onProductDetailsResponse(notConnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            for (ProductDetails details : products) {
                if (details.getProductId().equals(product.getProductId())
                        && details.getProductType().equals(product.getProductType())) {
                    found.add(details);
                }
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onQueryPurchasesResponse(notConnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> owned = new ArrayList<>(purchases.getOrDefault(params.getProductType(), Collections.emptyList()));
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    /** Marks the owned purchase with the token as acknowledged. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult billingResult = notConnected();
        if (isReady()) {
            billingResult = result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token");
            for (List<Purchase> list : purchases.values()) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getPurchaseToken().equals(params.getPurchaseToken())) {
                        list.set(i, acknowledged(list.get(i)));
                        billingResult = result(BillingResponseCode.OK, "");
                    }
                }
            }
        }
        BillingResult answer = billingResult;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    /** Uses up the owned purchase with the token, so the user no longer owns it. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult billingResult = notConnected();
        if (isReady()) {
            billingResult = result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token");
            for (List<Purchase> list : purchases.values()) {
                if (list.removeIf(purchase -> purchase.getPurchaseToken().equals(params.getPurchaseToken()))) {
                    billingResult = result(BillingResponseCode.OK, "");
                }
            }
        }
        BillingResult answer = billingResult;
        mainHandler.post(() -> listener.onConsumeResponse(answer, params.getPurchaseToken()));
    }

    private static Purchase acknowledged(Purchase purchase) {
        try {
            JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
            return new Purchase(json.toString(), purchase.getSignature());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult notConnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases need no setup here: none can happen. */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * A missing listener, or no enablePendingPurchases call, still builds in this stub; Play
         * Billing's build throws IllegalArgumentException for either.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
