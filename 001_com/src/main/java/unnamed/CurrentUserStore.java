package unnamed;

import com.google.firebase.auth.FirebaseUser;

/**
 * The Firebase user the app has registered for this session; null when none.
 */
public class CurrentUserStore {
    private static final CurrentUserStore INSTANCE = new CurrentUserStore();

    /**
     * Held only in memory, so it is null again in a new process.
     */
    private FirebaseUser user;

    public static CurrentUserStore getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getUser() {
        return user;
    }

    public void setUser(FirebaseUser user) {
        this.user = user;
    }
}
