// Stand-in for the Google advertising id client (play-services-ads-identifier, not served here).
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

/**
 * Reads the device's advertising id from Google Play services. There are no Play services here,
 * so the id can never be read.
 */
public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        // There is no main-thread check here; the real client throws IllegalStateException there.
        throw new IOException("Google Play services not available");
    }

    /**
     * The advertising id and whether the user limited ad tracking.
     */
    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
