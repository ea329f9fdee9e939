// Stand-in for the TopOn SDK (not served here): loader of TopOn native ads.
package com.torvolia.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Native ad loader for one placement. A request never fills: the listener hears
 * onNativeAdLoadFail on the main thread, and the cache stays empty.
 */
public class TUNative {
    private final String placementId;
    private final TUNativeNetworkListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();

    public TUNative(Context context, String placementId, TUNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra.clear();
        if (localExtra != null) {
            this.localExtra.putAll(localExtra);
        }
    }

    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNativeAdLoadFail(AdError.noFill());
            }
        });
    }

    /**
     * The next loaded ad, taken out of the cache; null when none is loaded, which here is always.
     */
    public NativeAd getNativeAd() {
        return null;
    }

    /**
     * The infos of the loaded ads still valid for this placement; none are ever loaded.
     */
    public List<TUAdInfo> checkValidAdCaches() {
        return new ArrayList<>();
    }
}
