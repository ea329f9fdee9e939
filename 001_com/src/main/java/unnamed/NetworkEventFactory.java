/*
 * Returns a new NetworkEvent.Builder on each call, with nothing preset.
 */
package unnamed;

import android.media.metrics.NetworkEvent;

public abstract class NetworkEventFactory {
    public static NetworkEvent.Builder createBuilder() {
        return new NetworkEvent.Builder();
    }
}
