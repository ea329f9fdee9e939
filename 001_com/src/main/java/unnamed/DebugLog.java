/*
 * Forwards straight to android.util.Log with no on/off switch, unlike AdLogger. All methods but
 * two-argument debug use the fixed DebugLog tag.
 */
package unnamed;

import android.util.Log;

/**
 * The app's debug logger: messages and caught errors go to android.util.Log under one tag.
 */
public abstract class DebugLog {

    private static final String TAG = "DebugLog";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    /**
     * The throwable is both the message text (via String.valueOf, so null gives "null") and Log's
     * error argument, which prints its stack trace. error, logError and logException do the same.
     */
    public static void e(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }

    public static void error(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }

    public static void logError(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }

    public static void logException(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }
}
