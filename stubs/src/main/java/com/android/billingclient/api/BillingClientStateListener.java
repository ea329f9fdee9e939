// Stand-in for Google Play Billing (not served here): hears the billing connection's state.
package com.android.billingclient.api;

/**
 * Given to {@link BillingClient#startConnection}; told when the connection is set up or lost.
 */
public interface BillingClientStateListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
