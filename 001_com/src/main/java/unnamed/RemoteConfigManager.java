package unnamed;

import t.sdk.api.RemoteConfig;

/**
 * Holds the ad SDK's remote config (set by AdSdkLifecycle.init). Until then an empty config, in
 * which no ad position and no key is configured.
 */
public abstract class RemoteConfigManager {

    /**
     * It starts non-null, so getConfig never gives null before AdSdkLifecycle.init runs.
     */
    private static RemoteConfig config = new RemoteConfig();

    public static RemoteConfig getConfig() {
        return config;
    }

    public static void setConfig(RemoteConfig remoteConfig) {
        // This replaces the config whole. Passing null makes getConfig return null.
        config = remoteConfig;
    }
}
