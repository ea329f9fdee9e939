// Stand-in for the TopOn SDK (not served here): base of the start-up manager of a mediated network.
package com.torvolia.core.api;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Starts one ad network's SDK for TopOn and describes it, with helpers that read server extras.
 */
public abstract class TUInitMediation {

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public abstract String getNetworkSDKClass();

    public abstract List<String> getActivityStatus();

    public abstract Map<String, Boolean> getPluginClassStatus();

    public abstract String getAdapterVersion();

    public abstract void initSDK(Context context, Map<String, Object> serverExtras, MediationInitCallback callback);

    public abstract boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic);

    /**
     * The value under key as text, or "" when the map or the key is missing.
     */
    public static String getStringFromMap(Map<String, Object> map, String key) {
        if (map == null) {
            return "";
        }
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    /**
     * True for a Boolean true or the text "true" (any case); false otherwise.
     */
    public static boolean getBooleanFromMap(Map<String, Object> map, String key) {
        if (map == null) {
            return false;
        }
        Object value = map.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(value.toString());
    }
}
