// Stand-in for AppLovin MAX (not served here): the SDK instance that MAX ads are created with.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * One SDK instance per process, handed to every MAX ad object.
 */
public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /**
     * MAX's screen listing the integrated networks; the stand-in has none and only logs.
     */
    public void showMediationDebugger() {
        Log.i("AppLovinSdk", "showMediationDebugger: stand-in, no networks integrated");
    }
}
