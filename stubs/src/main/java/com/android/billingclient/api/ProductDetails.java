// Stand-in for Google Play Billing (not served here): a product on sale and its prices.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A product read from its JSON record:
 * {"productId", "type": "inapp" | "subs",
 *  "oneTimePurchaseOfferDetails": {"formattedPrice", "priceAmountMicros"} (in-app products),
 *  "subscriptionOfferDetails": [{"offerToken", "pricingPhases": [{"formattedPrice",
 *  "priceAmountMicros"}]}] (subscriptions)}.
 */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    public ProductDetails(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        this.productId = object.getString("productId");
        this.productType = object.getString("type");
        JSONObject oneTime = object.optJSONObject("oneTimePurchaseOfferDetails");
        this.oneTimePurchaseOfferDetails = oneTime == null ? null : new OneTimePurchaseOfferDetails(oneTime);
        JSONArray offers = object.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            this.subscriptionOfferDetails = null;
        } else {
            List<SubscriptionOfferDetails> list = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                list.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
            }
            this.subscriptionOfferDetails = Collections.unmodifiableList(list);
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /** The price of an in-app product; null for a subscription. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    /** The offers of a subscription; null for an in-app product. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceAmountMicros;

        OneTimePurchaseOfferDetails(JSONObject object) throws JSONException {
            this.formattedPrice = object.getString("formattedPrice");
            this.priceAmountMicros = object.getLong("priceAmountMicros");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(JSONObject object) throws JSONException {
            this.offerToken = object.getString("offerToken");
            this.pricingPhases = new PricingPhases(object.getJSONArray("pricingPhases"));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    /** The phases of an offer in the order they apply (e.g. a trial, then the regular price). */
    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(JSONArray array) throws JSONException {
            List<PricingPhase> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(new PricingPhase(array.getJSONObject(i)));
            }
            this.pricingPhaseList = Collections.unmodifiableList(list);
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;

        PricingPhase(JSONObject object) throws JSONException {
            this.formattedPrice = object.getString("formattedPrice");
            this.priceAmountMicros = object.getLong("priceAmountMicros");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }
    }
}
