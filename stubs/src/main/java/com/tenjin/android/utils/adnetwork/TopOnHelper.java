// Stand-in for the Tenjin SDK (not served here): turns a TopOn ad info into Tenjin's JSON.
package com.tenjin.android.utils.adnetwork;

import com.torvolia.core.api.TUAdInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class TopOnHelper {

    private TopOnHelper() {
    }

    /**
     * The network, eCPM and publisher revenue of the ad; empty when ad is no TUAdInfo.
     */
    public static JSONObject convertToJsonObject(Object ad) {
        JSONObject json = new JSONObject();
        if (ad instanceof TUAdInfo) {
            TUAdInfo info = (TUAdInfo) ad;
            try {
                json.put("network_firm_id", info.getNetworkFirmId());
                json.put("ecpm", info.getEcpm());
                json.put("publisher_revenue", info.getPublisherRevenue());
            } catch (JSONException e) {
                // thrown for a NaN or infinite price; the keys put so far are kept
            }
        }
        return json;
    }
}
