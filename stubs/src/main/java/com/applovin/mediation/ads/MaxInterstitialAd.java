// Stand-in for AppLovin MAX (not served here): the MAX interstitial ad.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.sdk.AppLovinSdk;

/**
 * Interstitial for one ad unit. A load never fills: the listener hears onAdLoadFailed on the main
 * thread, and the ad is never ready.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /**
     * There is no destroy() here to cancel a queued failure, unlike MAX.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, MaxAdapterError.noFill());
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(String placement, String customData) {
        Log.w("MaxInterstitialAd", "showAd: no ad loaded for " + adUnitId);
    }
}
