// Stand-in for the Tenjin SDK (not served here): turns an AdMob paid event into Tenjin's JSON.
package com.tenjin.android.utils.adnetwork;

import com.google.android.gms.ads.AdValue;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdMobHelper {

    private AdMobHelper() {
    }

    /**
     * The value, currency and precision of the paid event; empty when adValue is no AdValue.
     */
    public static JSONObject convertToJsonObject(Object adValue, Object ad) {
        JSONObject json = new JSONObject();
        if (adValue instanceof AdValue) {
            AdValue value = (AdValue) adValue;
            try {
                json.put("value_micros", value.getValueMicros());
                json.put("currency_code", value.getCurrencyCode());
                json.put("precision_type", value.getPrecisionType());
            } catch (JSONException ignored) {
                // put only throws for non-finite doubles, and none are put here
            }
        }
        return json;
    }
}
