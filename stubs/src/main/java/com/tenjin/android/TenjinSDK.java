// Stand-in for the Tenjin SDK (not served here): attribution client that receives ad impressions.
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * One client per API key. Ad impressions are written to the log instead of being sent.
 */
public class TenjinSDK {
    private static final String TAG = "TenjinSDK";
    private static TenjinSDK instance;

    private final String apiKey;
    private AppStoreType appStore = AppStoreType.unspecified;

    public enum AppStoreType {
        unspecified,
        googleplay
    }

    private TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * The client for this key; a call with another key replaces the shared client.
     */
    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null || !instance.apiKey.equals(apiKey)) {
            instance = new TenjinSDK(apiKey);
        }
        return instance;
    }

    public void setAppStore(AppStoreType appStore) {
        this.appStore = appStore;
    }

    public void eventAdImpressionAdMob(String json) {
        Log.d(TAG, "ad impression (AdMob, " + appStore + "): " + json);
    }

    public void eventAdImpressionAdMob(JSONObject json) {
        eventAdImpressionAdMob(String.valueOf(json));
    }

    public void eventAdImpressionAppLovin(String json) {
        Log.d(TAG, "ad impression (AppLovin, " + appStore + "): " + json);
    }

    public void eventAdImpressionTopOn(JSONObject json) {
        Log.d(TAG, "ad impression (TopOn, " + appStore + "): " + json);
    }
}
