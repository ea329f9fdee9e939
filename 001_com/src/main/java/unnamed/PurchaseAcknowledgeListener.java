/*
 * Receives the BillingResult the billing client reports for an acknowledge request.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

//确认购买后，监听回调
public interface PurchaseAcknowledgeListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
