// Stand-in for Google Play Billing (not served here): a purchase made by the user.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * A purchase read from its JSON record ("productId", "purchaseState", "purchaseToken",
 * "acknowledged").
 */
public class Purchase {

    /** The values of {@link #getPurchaseState()}; the record holds them as they are. */
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public List<String> getProducts() {
        return Collections.singletonList(parsedJson.optString("productId"));
    }

    /**
     * Returned as stored here; Play Billing turns a stored 4 into PENDING and any other value into
     * PURCHASED.
     */
    public int getPurchaseState() {
        return parsedJson.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public String getPurchaseToken() {
        return parsedJson.optString("purchaseToken");
    }

    public boolean isAcknowledged() {
        return parsedJson.optBoolean("acknowledged");
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
