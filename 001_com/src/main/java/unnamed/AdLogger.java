/*
 * Every call checks one shared static switch first, then forwards to android.util.Log. Only d and
 * the two-argument debug take the caller's tag; the rest use the fixed AdLogger tag. Several names
 * write at the same level: i, info and log at info.
 */
package unnamed;

import android.util.Log;

/**
 * Logger of the ad and analytics SDK code: writes to android.util.Log while {@link #enabled} is
 * on (TpApi.SetLogEnable switches it).
 */
public abstract class AdLogger {

    private static final String TAG = "AdLogger";

    /**
     * Starts true, so messages are written until AdSdkLifecycle.initSdk sets it from its enableLog
     * flag.
     */
    public static boolean enabled = true;

    public static void d(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void verbose(String message) {
        if (enabled) {
            Log.v(TAG, message);
        }
    }

    public static void i(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    public static void log(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    /**
     * Errors are dropped as well while logging is off.
     */
    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }
}
