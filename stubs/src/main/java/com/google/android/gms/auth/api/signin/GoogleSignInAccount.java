// Stand-in for Google Sign-In (play-services-auth, not on the classpath here): a signed-in Google account.
package com.google.android.gms.auth.api.signin;

/**
 * A signed-in Google account. No one can sign in here, so no account is ever made.
 */
public abstract class GoogleSignInAccount {
    public abstract String getIdToken();
}
