package unnamed;

import android.os.Bundle;

/**
 * Receives the saved state of a screen when it is recreated.
 */
public interface BundleListener {
    void onBundle(Bundle bundle);
}
