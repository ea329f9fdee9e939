// Stand-in for Google Play Billing (not served here): hears the outcome of an acknowledgement.
package com.android.billingclient.api;

/**
 * Told whether {@link BillingClient#acknowledgePurchase} succeeded.
 */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
