// Stand-in for Firebase Remote Config (not served here): values set from the Firebase console.
package com.google.firebase.remoteconfig;

/**
 * There is no Firebase project here, so no value is ever fetched: every key answers the value
 * Firebase gives a key it has no value for ("" for text, 0 for numbers).
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public String getString(String key) {
        return "";
    }

    public long getLong(String key) {
        return 0L;
    }
}
