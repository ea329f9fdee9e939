package com.lansaren.libbilling.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lansaren.libbilling.BillingUtil;

import java.util.List;

import unnamed.AcknowledgeListener;
import unnamed.ConnectionStateListener;
import unnamed.ConsumeListener;
import unnamed.ProductDetailsListener;
import unnamed.PurchaseQueryListener;
import unnamed.PurchaseUpdateListener;

/**
 * One callback object covering every billing response type, so BillCenter can pass a single
 * listener to all requests.
 */
public interface BillListener
        extends PurchaseUpdateListener, AcknowledgeListener,
                ConnectionStateListener, ProductDetailsListener, ConsumeListener, PurchaseQueryListener {

    void onPurchaseStart();

    @Override
    void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List productDetailsList);

    /**
     * Purchase failures are reported as a response code paired with the BillingUtil.Action being
     * performed.
     */
    void onPurchasesUpdatedError(int responseCode, BillingUtil.Action action);

    /**
     * Variant that carries the action and product id alongside the result.
     */
    void onPurchasesUpdated(@NonNull BillingResult billingResult, BillingUtil.Action action, String productId, @Nullable List<Purchase> purchases);

    @Override
    void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List purchasesList);

    @Override
    void onBillingServiceDisconnected();

    @Override
    void onBillingSetupFinished(@NonNull BillingResult billingResult);

    @Override
    void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List purchases);

    @Override
    void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult);

    @Override
    void onConsumeResponse(@NonNull BillingResult result, @NonNull String outToken);
}
