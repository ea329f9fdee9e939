// Stand-in for the TopOn SDK (not served here): the TopOn interstitial.
package com.torvolia.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdStatusInfo;

/**
 * Interstitial for one placement. A load never fills: the listener hears
 * onInterstitialAdLoadFail on the main thread, and the ad is never ready.
 */
public class TUInterstitial {
    private final String placementId;
    private TUInterstitialListener listener;

    public TUInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(TUInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(AdError.noFill());
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    /**
     * Not loading, not ready, and no ad to show next.
     */
    public TUAdStatusInfo checkAdStatus() {
        return new TUAdStatusInfo(false, false, null);
    }

    public void show(Activity activity) {
        Log.w("TUInterstitial", "show: no ad loaded for " + placementId);
    }
}
