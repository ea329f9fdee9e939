// Stand-in for Firebase Authentication (not served here): a signed-in user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/**
 * A signed-in user. Sign-in is not available here, so no user ever exists.
 */
public abstract class FirebaseUser {

    public abstract String getUid();

    public abstract boolean isAnonymous();

    public abstract Task<AuthResult> linkWithCredential(AuthCredential credential);
}
