package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Tasks;

/**
 * The app's account of a signed-in user: registers the Firebase user id as the account of this
 * install, and forgets it when the user signs out.
 */
public class UserAccountManager {
    private static final UserAccountManager INSTANCE = new UserAccountManager();

    private static final String KEY_ACCOUNT_UID = "account_uid";

    public static UserAccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the user id in the "settings" store; the listener hears the registration's result.
     */
    public void registerUser(String uid, OnCompleteListener listener) {
        KeyValueStore store = AppConfigManager.getInstance().getStore("settings");
        // The id is only stored on the device. Nothing here talks to a server.
        store.put(KEY_ACCOUNT_UID, uid);
        // Tasks.forResult gives a task already completed with uid, so the listener runs before
        // this method returns.
        listener.onComplete(Tasks.forResult(uid));
    }

    public void onSignedOut() {
        AppConfigManager.getInstance().getStore("settings").remove(KEY_ACCOUNT_UID);
        // Both the stored id and the in-memory user are cleared.
        CurrentUserStore.getInstance().setUser(null);
    }
}
