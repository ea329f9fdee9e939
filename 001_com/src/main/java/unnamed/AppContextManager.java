package unnamed;

import android.content.Context;

/**
 * Keeps the application context for code that runs outside a screen (alarm scheduling, the
 * reminder receiver), where only a short-lived context is at hand.
 */
public class AppContextManager {

    public static AppContextManager instance;

    public Context context;

    public static synchronized AppContextManager getInstance(Context context) {
        // Only the first call's context is used; later calls get the same instance unchanged.
        if (instance == null) {
            instance = new AppContextManager();
            instance.init(context, false);
        }
        return instance;
    }

    /**
     * Stores the context's application context; an earlier one is replaced only when replace is
     * true.
     */
    public void init(Context context, boolean replace) {
        if (this.context == null || replace) {
            // Keeps the application context rather than the caller's short-lived one.
            this.context = context.getApplicationContext();
        }
    }
}
