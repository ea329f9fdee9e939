// Stand-in for Google Play Billing (not served here): hears the answer to a purchases query.
package com.android.billingclient.api;

import java.util.List;

/**
 * Told the user's purchases found by {@link BillingClient#queryPurchasesAsync}.
 */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
