// Stand-in for the TopOn SDK (not served here): the TopOn banner view.
package com.torvolia.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner view for one placement. A load never fills: the listener hears onBannerFailed on the
 * main thread, and the cache stays empty.
 */
public class TUBannerView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String placementId;
    private TUBannerListener listener;

    public TUBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(TUBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onBannerFailed(AdError.noFill());
            }
        });
    }

    /**
     * The infos of the loaded ads still valid for this placement; none are ever loaded.
     */
    public List<TUAdInfo> checkValidAdCaches() {
        return new ArrayList<>();
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
