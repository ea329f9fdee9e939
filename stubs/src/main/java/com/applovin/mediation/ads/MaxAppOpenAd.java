// Stand-in for AppLovin MAX (not served here): the MAX app open ad.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.sdk.AppLovinSdk;

/**
 * App open ad for one ad unit. A load never fills: the listener hears onAdLoadFailed on the main
 * thread, and the ad is never ready.
 */
public class MaxAppOpenAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAppOpenAd(String adUnitId, AppLovinSdk sdk) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, MaxAdapterError.noFill());
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
        Log.w("MaxAppOpenAd", "showAd: no ad loaded for " + adUnitId);
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
        revenueListener = null;
    }
}
