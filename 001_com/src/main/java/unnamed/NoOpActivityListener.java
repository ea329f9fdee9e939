/*
 * ActivityListener whose activity callback does nothing, for callers that need no listener.
 */
package unnamed;

import android.app.Activity;

/**
 * 不需要任何监听，方便使用
 */

public final class NoOpActivityListener implements ActivityListener {
    @Override
    public void onActivity(Activity activity) { /* no-op */ }
}
