// Stand-in for Google Play Billing (not served here): a purchase made by the user.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase read from its JSON record ("purchaseToken", "acknowledged").
 */
public class Purchase {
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
