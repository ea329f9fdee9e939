// Stand-in for Google Play Billing (not served here): hears the answer to a product details query.
package com.android.billingclient.api;

import java.util.List;

/**
 * Told the products found by {@link BillingClient#queryProductDetailsAsync}.
 */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
