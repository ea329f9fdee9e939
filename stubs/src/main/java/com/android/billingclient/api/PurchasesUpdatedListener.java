// Stand-in for Google Play Billing (not served here): hears the outcome of purchase flows.
package com.android.billingclient.api;

import java.util.List;

/**
 * Given to {@link BillingClient.Builder#setListener}; told the result of each purchase flow.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
