// Stand-in for Google Play Billing (not served here): hears the outcome of a consumption.
package com.android.billingclient.api;

/**
 * Told whether {@link BillingClient#consumeAsync} consumed the purchase with the given token.
 */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
