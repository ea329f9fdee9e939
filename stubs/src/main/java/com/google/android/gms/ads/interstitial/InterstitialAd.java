// Stand-in for Google Mobile Ads (not served here): the interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Interstitial ad. A load never fills, so no instance is ever made.
 */
public abstract class InterstitialAd {

    /**
     * Reports no fill to the callback on the main thread.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // The arguments are ignored; the SDK would request an ad.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract void show(Activity activity);
}
