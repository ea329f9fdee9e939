// Stand-in for the Chartboost SDK (not served here): a Chartboost interstitial ad for one location.
package com.chartboost.sdk.ads;

import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;

/**
 * Caching never finds an ad: the callback hears onAdLoaded with NO_AD_FOUND on the main thread,
 * and nothing is ever cached to show.
 */
public class Interstitial {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String location;
    private final InterstitialCallback callback;
    private final Mediation mediation;

    public Interstitial(String location, InterstitialCallback callback, Mediation mediation) {
        this.location = location;
        this.callback = callback;
        this.mediation = mediation;
    }

    public void cache() {
        mainHandler.post(() -> callback.onAdLoaded(new CacheEvent(location), new CacheError(CacheError.Code.NO_AD_FOUND)));
    }

    public boolean isCached() {
        return false;
    }

    public void show() {
        mainHandler.post(() -> callback.onAdShown(new ShowEvent(location),
                new ShowError(ShowError.Code.NO_CACHED_AD, new IllegalStateException("no ad cached for " + location))));
    }

    public void clearCache() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
