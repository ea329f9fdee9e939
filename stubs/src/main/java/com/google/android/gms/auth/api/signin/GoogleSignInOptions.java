// Stand-in for Google Sign-In (play-services-auth, not on the classpath here): what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

/**
 * The sign-in's requests: an ID token for a server client id, the email.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    private final String serverClientId;
    private final boolean requestEmail;

    private GoogleSignInOptions(String serverClientId, boolean requestEmail) {
        this.serverClientId = serverClientId;
        this.requestEmail = requestEmail;
    }

    public String getServerClientId() {
        return serverClientId;
    }

    public static final class Builder {
        private String serverClientId;
        private boolean requestEmail;

        public Builder(GoogleSignInOptions options) {
            this.serverClientId = options.serverClientId;
            this.requestEmail = options.requestEmail;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            this.requestEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, requestEmail);
        }
    }
}
