// Stand-in for Firebase Authentication (not served here): the sign-in entry point.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no Firebase project here: nobody is signed in, and every sign-in attempt fails.
 * State listeners hear the (signed-out) state when added and after each sign-out, on the main
 * thread.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AuthStateListener> listeners = new ArrayList<>();

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * Always null: no user can sign in here.
     */
    public FirebaseUser getCurrentUser() {
        return null;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        mainHandler.post(() -> listener.onAuthStateChanged(this));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseException("Sign-in with " + credential.getProvider() + " is not available"));
    }

    public Task<AuthResult> signInAnonymously() {
        return Tasks.forException(new FirebaseException("Anonymous sign-in is not available"));
    }

    public void signOut() {
        List<AuthStateListener> current;
        synchronized (listeners) {
            current = new ArrayList<>(listeners);
        }
        for (AuthStateListener listener : current) {
            mainHandler.post(() -> listener.onAuthStateChanged(this));
        }
    }
}
