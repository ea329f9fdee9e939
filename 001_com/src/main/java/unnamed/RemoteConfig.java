package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's remote config values (Firebase Remote Config).
 */
public abstract class RemoteConfig {

    public static int getInt(String key) {
        return (int) FirebaseRemoteConfig.getInstance().getLong(key);
    }
}
