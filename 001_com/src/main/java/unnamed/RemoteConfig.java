package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's remote config values (Firebase Remote Config).
 */
public abstract class RemoteConfig {

    /**
     * In-app defaults, answered while the console gives a key no value: the daily quiz asks 5
     * new questions a day, and up to 10 with "more questions".
     */
    static {
        // This runs on the first use of this class, so the defaults are set only once something
        // has touched RemoteConfig.
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("question_day_single_count", 5);
        defaults.put("question_day_total_count", 10);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
    }

    public static int getInt(String key) {
        // Remote Config keeps whole numbers as long. The cast cuts values outside the int range.
        return (int) FirebaseRemoteConfig.getInstance().getLong(key);
    }
}
