// Stand-in for Facebook Login (facebook-login, served but not on the classpath here): starts the Facebook login.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

/**
 * There is no Facebook app or account here: a login ends at once in the registered callback's
 * onError (on the main thread), so nobody is ever logged in.
 */
public class LoginManager {
    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;
    private DefaultAudience defaultAudience = DefaultAudience.FRIENDS;
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public LoginManager setDefaultAudience(DefaultAudience defaultAudience) {
        this.defaultAudience = defaultAudience;
        return this;
    }

    public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
        return this;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        this.callback = null;
    }

    /**
     * The activity and permissions are ignored and no login screen opens; with no callback
     * registered, nothing happens at all.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> current = callback;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    current.onError(new FacebookException("Facebook login is not available")));
        }
    }
}
