// Stand-in for Google Mobile Ads (not served here): the rewarded ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Rewarded ad. A load never fills, so no instance is ever made.
 */
public abstract class RewardedAd {

    /**
     * Reports no fill to the callback on the main thread.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        // The arguments are ignored; the SDK would request an ad.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
