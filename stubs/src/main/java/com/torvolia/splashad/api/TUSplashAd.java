// Stand-in for the TopOn SDK (not served here): the TopOn splash ad.
package com.torvolia.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.torvolia.core.api.AdError;

/**
 * Splash ad for one placement. A load never fills: the listener hears onNoAdError on the main
 * thread, and the ad is never ready.
 */
public class TUSplashAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private TUSplashAdListener listener;
    /**
     * Never read, so onAdLoadTimeout never fires; TopOn calls it when loading outlasts this
     * timeout.
     */
    private final int fetchAdTimeout;
    private final String defaultAdSourceConfig;

    public TUSplashAd(Context context, String placementId, TUSplashAdListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
        this.fetchAdTimeout = fetchAdTimeout;
        this.defaultAdSourceConfig = defaultAdSourceConfig;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onNoAdError(AdError.noFill());
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    /**
     * Shows the loaded ad in the container; never reached, as no ad is ever ready.
     */
    public void show(Activity activity, ViewGroup container) {
        Log.w("TUSplashAd", "show: no ad loaded for " + placementId);
    }

    public void onDestory() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
