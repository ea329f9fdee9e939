package unnamed;

import com.android.billingclient.api.c;

import java.util.List;

/**
 * Pairs a billing result with its purchase list, both stored as given with no null checks.
 */
public final class PurchasesResult {
    public final c billingResult;
    public final List purchases;

    public final c getBillingResult() {
        return this.billingResult;
    }

    public final List getPurchases() {
        return this.purchases;
    }

    public PurchasesResult(c billingResult, List purchases) {
        this.billingResult = billingResult;
        this.purchases = purchases;
    }

}
