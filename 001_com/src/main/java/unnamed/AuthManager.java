/*
 * Wraps Firebase Authentication, Google Sign-In and Facebook Login in one lazily created
 * singleton. Google login needs configureGoogleSignIn, then startGoogleSignIn; the host activity
 * hands the result to onActivityResult, which turns the Google account into a Firebase credential.
 * Facebook login needs initFacebookLogin before startFacebookLogin, so that callbackManager exists
 * when onActivityResult forwards non-Google results. Both providers link the new credential onto
 * the signed-in Firebase user. If that account already belongs to another user, they sign out and
 * sign in with the credential instead. An auth-state listener tells UserAccountManager whenever
 * the Firebase user becomes null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.almelia.base.activity.BusinessActivity;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.muslim.prayertimes.qibla.app.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Auth 业务类，封装FirebaseAuth, FaceBook，Google 的功能
 */
public class AuthManager {

    /**
     * Request code that onActivityResult uses to pick out the Google sign-in result; every other
     * request code goes to the Facebook callbackManager.
     */
    private static final int RC_SIGN_IN_GOOGLE = 9001;
    /**
     * Shared instance, created on the first getInstance call.
     */
    public static AuthManager instance;
    /**
     * Created by initFacebookLogin and null until then, so onActivityResult (for non-Google codes)
     * and facebookLogout need that call to have run first.
     */
    public CallbackManager callbackManager;
    /**
     * Created by configureGoogleSignIn; startGoogleSignIn needs it set first.
     */
    public GoogleSignInClient googleSignInClient;

    /**
     * 获取AuthManager实例对象
     *
     * @return AuthManager
     */
    public static AuthManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化登录的监听事件
     */
    public void initAuthListener() {
        // Each call registers another listener, so this should run once per process or onSignedOut
        // fires once per registration.
        listenAuthState();
    }

    /**
     * 监听Auth登录的状态
     */
    public final void listenAuthState() {
        // The listener is never removed, and Firebase also calls it on registration, so a process
        // that starts with nobody signed in reports a sign-out straight away.
        FirebaseAuth.getInstance().addAuthStateListener(new FirebaseAuth.AuthStateListener(){
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                // Only sign-outs are reported; a new sign-in is not forwarded from here.
                if (firebaseAuth.getCurrentUser() == null) {
                    UserAccountManager.getInstance().onSignedOut();
                }
            }
        });
    }

    /**
     * 配置GoogleSignIn
     */
    public void configureGoogleSignIn(Context context) {
        // The ID token is requested for the web client ID from resources, because
        // linkOrSignInWithGoogle builds its Firebase credential from that token; email is
        // requested too.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getResources().getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(context, gso);
    }

    /**
     * 开始Google登录
     *
     * @param activity Activity
     */
    public void startGoogleSignIn(FragmentActivity activity) {
        final WeakReference<FragmentActivity> weakReference = new WeakReference<>(activity);
        final FragmentActivity currentActivity = weakReference.get();
        if (currentActivity == null) {
            return;
        }
        // The result returns to the activity under RC_SIGN_IN_GOOGLE, and the activity must pass
        // it to this class's onActivityResult.
        Intent signInIntent = googleSignInClient.getSignInIntent();
        currentActivity.startActivityForResult(signInIntent, RC_SIGN_IN_GOOGLE);
    }

    /**
     * 处理FaceBook登录后返回的AccessToken
     *
     * @param token    AccessToken
     * @param listener 登录监听器
     */
    public void handleFacebookAccessToken(AccessToken token, final OnCompleteListener listener) {
        new StringBuilder().append("handleFacebookAccessToken:").append(token);
        // Builds the Firebase credential from the raw Facebook token string.
        final AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        // With any signed-in user, anonymous ones included, the Facebook account is linked onto it
        // so the UID is kept; with nobody signed in, a plain sign-in is done.
        if (getCurrentUser() != null) {
            DebugLog.log("linkWithCredential");
            getCurrentUser().linkWithCredential(credential).addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {
                    if (task.isSuccessful()) {
                        listener.onComplete(task);
                    } else if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                        FirebaseAuth.getInstance().signOut();
                        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(listener);
                    }
                }
            });
            return;
        }
        DebugLog.log("signInWithCredential");
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(listener);
    }

    /**
     * 开始FaceBook登录
     *
     * @param activity Activity
     */
    public void startFacebookLogin(FragmentActivity activity) {
        final WeakReference<FragmentActivity> weakReference = new WeakReference<>(activity);
        final FragmentActivity currentActivity = weakReference.get();
        if (currentActivity == null) {
            return;
        }
        // Asks only for public_profile and email. The outcome comes back as an activity result,
        // which onActivityResult forwards to callbackManager and so to the callback given to
        // initFacebookLogin.
        LoginManager.getInstance().logInWithReadPermissions(currentActivity, Arrays.asList("public_profile", "email"));
    }

    /**
     * Activity返回的处理
     */
    public void onActivityResult(BusinessActivity activity,
                                 int requestCode, int resultCode,
                                 Intent data, OnCompleteListener listener) {
        final WeakReference<BusinessActivity> weakReference = new WeakReference<>(activity);
        final BusinessActivity currentActivity = weakReference.get();
        if (currentActivity == null) {
            return;
        }
        // Only the Google request code is handled here; any other code, including unrelated
        // requests, is passed to callbackManager.
        if (requestCode == RC_SIGN_IN_GOOGLE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // getResult throws ApiException when sign-in was cancelled or failed, so loading
                // is shown only for a usable account; otherwise a network-error toast appears.
                currentActivity.showLoading(currentActivity.getResources().getString(R.string.comm_loading));
                linkOrSignInWithGoogle(currentActivity, account, listener);
            } catch (ApiException e) {
                ToastUtils.show(currentActivity, R.string.comm_network_error, android.widget.Toast.LENGTH_SHORT);
            }
        } else {
            // Pass the activity result back to the Facebook SDK
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Link And Sign In With Google
     *
     * @param activity Activity
     * @param account  GoogleSignInAccount
     * @param listener Listener
     */
    public final void linkOrSignInWithGoogle(BusinessActivity activity, GoogleSignInAccount account,
                                        final OnCompleteListener listener) {
        // Needs the ID token requested in configureGoogleSignIn; the access-token argument is left
        // null.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        // Same link-or-switch flow as handleFacebookAccessToken: a link keeps the current UID, and
        // a collision signs out and signs into the Google account; other link failures don't reach
        // the listener.
        if (getCurrentUser() != null) {
            getCurrentUser().linkWithCredential(credential).addOnCompleteListener(
                    new OnCompleteListener() {
                        @Override
                        public void onComplete(Task task) {
                            if (task.isSuccessful()) {
                                listener.onComplete(task);
                            } else if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                                DebugLog.error(task.getException());
                                // 需要切换用户
                                FirebaseAuth.getInstance().signOut();
                                FirebaseAuth.getInstance().signInWithCredential(credential)
                                        .addOnCompleteListener(listener);
                            }
                        }
                    });
        } else {
            // Unlike the link path, this listener is bound to the activity, so the Task API drops
            // it once the activity stops.
            FirebaseAuth.getInstance()
                    .signInWithCredential(credential)
                    .addOnCompleteListener(activity, listener);
        }
    }

    /**
     * 执行FaceBook登出
     */
    public void facebookLogout() {
        // Only detaches callbackManager from LoginManager; later Facebook results no longer reach
        // the callback until initFacebookLogin runs again.
        LoginManager.getInstance().unregisterCallback(callbackManager);
    }

    /**
     * 执行FirebaseAuth匿名登录
     */
    public void signInAnonymously2() {
        // Runs only when nobody is signed in, so an existing user, anonymous or not, is kept.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            FirebaseAuth.getInstance().signInAnonymously().addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                @Override
                public void onSuccess(AuthResult authResult) {
                    // The new UID is registered with UserAccountManager, and the user is stored in
                    // CurrentUserStore only once that succeeds. A failed sign-in has no listener
                    // here, and a failed registration leaves the store unchanged.
                    final FirebaseUser user = authResult.getUser();
                    if (user == null) {
                        return;
                    }
                    UserAccountManager.getInstance().registerUser(user.getUid(), new OnCompleteListener() {
                        @Override
                        public void onComplete(Task task) {
                            if (task.isSuccessful()) {
                                CurrentUserStore.getInstance().setUser(user);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 执行FirebaseAuth登出
     */
    public void signOut2() {
        // Signs out of Firebase only; the listener from listenAuthState then reports the sign-out
        // to UserAccountManager.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * 初始化FaceBook登录
     *
     * @param callback Callback
     */
    public void initFacebookLogin(FacebookCallback<LoginResult> callback) {
        // Must run before startFacebookLogin and before any Facebook result reaches
        // onActivityResult, because it creates the callbackManager they use.
        callbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.setDefaultAudience(DefaultAudience.FRIENDS);
        // 通过反射把该登录方式的字段 f 设为 false
        LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
        // If the field is missing or inaccessible, the exception is only printed and the behavior
        // is set as it is. Enum constants are shared, so a successful write affects every use of
        // NATIVE_WITH_FALLBACK in the process.
        try {
            Field field = LoginBehavior.class.getDeclaredField("f");
            field.setAccessible(true);
            field.setBoolean(loginBehavior, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        loginManager.setLoginBehavior(loginBehavior);
        loginManager.registerCallback(callbackManager, callback);
    }

    /**
     * 判断是否已经登录
     *
     * @return boolean
     */
    public boolean isLoggedIn() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // Anonymous users, such as those from signInAnonymously2, count as not logged in.
        return firebaseUser != null && !firebaseUser.isAnonymous();
    }

    /**
     * get Current User
     *
     * @return FirebaseUser
     */
    public FirebaseUser getCurrentUser() {
        // Read from FirebaseAuth on each call; null when nobody is signed in.
        return FirebaseAuth.getInstance().getCurrentUser();
    }
}
