// Stand-in for Google Maps (not served here): prepares the maps classes before first use.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * The stand-in maps need no set-up, so there is nothing to do.
     */
    public static void initialize(Context context) {
    }
}
