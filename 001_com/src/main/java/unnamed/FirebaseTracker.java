package unnamed;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Firebase side of the ad reports: remote config values and Firebase Analytics events.
 */
public abstract class FirebaseTracker {

    public static String getRemoteString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    /**
     * keyValues alternates parameter names and values, e.g. ("value", 0.5, "currency", "USD").
     * Numbers go in as numbers, anything else as text.
     */
    public static void logEvent(String name, Object... keyValues) {
        Bundle bundle = new Bundle();
        // i + 1 < length drops a trailing name with no value: ("a", 1, "b") logs only a.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String key = String.valueOf(keyValues[i]);
            Object value = keyValues[i + 1];
            // Double and Float are tested first, so 0.5 stays 0.5. Other numbers, such as Integer,
            // go in as long.
            if (value instanceof Double || value instanceof Float) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                bundle.putLong(key, ((Number) value).longValue());
            } else {
                // A null value is stored as the text "null".
                bundle.putString(key, String.valueOf(value));
            }
        }
        FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(name, bundle);
    }
}
