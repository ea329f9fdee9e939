/*
 * Combines six Google Play Billing listener interfaces into one type, so a single object can be
 * passed to BillingClient.newBuilder and to every asynchronous call BillCenter makes. It adds
 * three methods of its own that take an int code, a BillingUtil.Action or a product id; none of
 * them is called in BillCenter.
 */
package com.lansaren.libbilling.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.lansaren.libbilling.BillingUtil;

import java.util.List;

public interface BillListener
        extends PurchasesUpdatedListener, AcknowledgePurchaseResponseListener,
                BillingClientStateListener, ProductDetailsResponseListener, ConsumeResponseListener, PurchasesResponseListener {

    void onPurchaseStart();

    @Override
    void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList);

    void onPurchasesUpdatedError(int responseCode, BillingUtil.Action action);

    void onPurchasesUpdated(@NonNull BillingResult billingResult, BillingUtil.Action action, String productId, @Nullable List<Purchase> purchases);

    @Override
    void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchasesList);

    @Override
    void onBillingServiceDisconnected();

    @Override
    void onBillingSetupFinished(@NonNull BillingResult billingResult);

    /**
     * BillingClient calls this overload for purchase updates, because DoInit registers the
     * listener with setListener.
     */
    @Override
    void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases);

    @Override
    void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult);

    @Override
    void onConsumeResponse(@NonNull BillingResult result, @NonNull String outToken);
}
