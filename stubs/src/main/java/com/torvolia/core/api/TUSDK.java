// Stand-in for the TopOn SDK (not served here): SDK-wide information.
package com.torvolia.core.api;

import android.content.Context;
import android.util.Log;

public final class TUSDK {

    private TUSDK() {
    }

    /**
     * Starts TopOn for the app; the stand-in only logs it.
     */
    public static void init(Context context, String appId, String appKey) {
        Log.i("TUSDK", "init " + appId);
    }

    /**
     * Logs TopOn's check of the integrated networks; the stand-in has none.
     */
    public static void integrationChecking(Context context) {
        Log.i("TUSDK", "integrationChecking: stand-in, no networks integrated");
    }

    /** The version of this stand-in, reported where the SDK version is asked for. */
    public static String getSDKVersionName() {
        return "stand-in";
    }
}
