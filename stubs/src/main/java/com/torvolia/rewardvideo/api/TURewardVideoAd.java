// Stand-in for the TopOn SDK (not served here): the TopOn rewarded video.
package com.torvolia.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdStatusInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Rewarded video for one placement. A load never fills: the listener hears
 * onRewardedVideoAdFailed on the main thread, and the ad is never ready.
 */
public class TURewardVideoAd {
    private final String placementId;
    private final Map<String, Object> localExtra = new HashMap<>();
    private TURewardVideoListener listener;

    public TURewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(TURewardVideoListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra.clear();
        if (localExtra != null) {
            this.localExtra.putAll(localExtra);
        }
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdFailed(AdError.noFill());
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
        Log.w("TURewardVideoAd", "show: no ad loaded for " + placementId);
    }
}
