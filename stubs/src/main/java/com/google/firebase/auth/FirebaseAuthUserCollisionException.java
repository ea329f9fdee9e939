// Stand-in for Firebase Authentication (not served here): the credential already belongs to another user.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthUserCollisionException extends FirebaseException {

    public FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
