// Stand-in for AppLovin MAX (not served here): loader of MAX native ads.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.sdk.AppLovinSdk;

/**
 * Native ad loader for one ad unit. A load never fills: the listener hears onNativeAdLoadFailed
 * on the main thread.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNativeAdLoadFailed(adUnitId, MaxAdapterError.noFill());
            }
        });
    }

    /**
     * Nothing is held for an ad this loader never made, so there is nothing to release.
     */
    public void destroy(MaxAd ad) {
    }

    /**
     * The loader is done with: its listeners hear nothing more.
     */
    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
