/*
 * Pairs a Play Billing BillingResult with a raw purchases List, both held in final fields set by
 * the constructor and read through two getters.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class PurchasesResult {
    public final BillingResult billingResult;
    public final List purchases;

    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    public final List getPurchases() {
        return this.purchases;
    }

    public PurchasesResult(BillingResult billingResult, List purchases) {
        this.billingResult = billingResult;
        this.purchases = purchases;
    }

}
