// Stand-in for Google Play Billing (not served here): which purchases a purchases query asks for.
package com.android.billingclient.api;

/**
 * The product type ("inapp" or "subs") whose purchases {@link BillingClient#queryPurchasesAsync}
 * lists.
 */
public final class QueryPurchasesParams {
    private final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getProductType() {
        return productType;
    }

    public static final class Builder {
        private String productType;

        private Builder() {
        }

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * A missing type stays null here; Play Billing throws.
         */
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(productType);
        }
    }
}
