// Stand-in for Firebase Authentication (not served here): a credential from a sign-in provider.
package com.google.firebase.auth;

/**
 * The provider and its tokens, made by {@link GoogleAuthProvider} or {@link FacebookAuthProvider}.
 */
public class AuthCredential {
    private final String provider;
    private final String idToken;
    private final String accessToken;

    AuthCredential(String provider, String idToken, String accessToken) {
        this.provider = provider;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    public String getProvider() {
        return provider;
    }
}
