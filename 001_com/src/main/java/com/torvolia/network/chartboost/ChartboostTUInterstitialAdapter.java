/*
 * Connects one Chartboost interstitial placement to the mediation interstitial adapter API.
 * loadCustomNetworkAd checks app_id, app_signature and location in serverExtras, then asks the
 * shared ChartboostTUInitManager to start the SDK. After a successful start, startLoad creates an
 * Interstitial with this object as its callback and caches it. The Chartboost callbacks below turn
 * cache, show, click and dismiss events into mLoadListener and mImpressListener calls. isAdReady
 * and show act only on a cached ad, and destory clears the cache and drops the ad.
 */
package com.torvolia.network.chartboost;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.torvolia.core.api.MediationInitCallback;
import com.torvolia.core.api.TUInitMediation;
import com.torvolia.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.Map;
import java.util.Objects;

public class ChartboostTUInterstitialAdapter extends CustomInterstitialAdapter implements InterstitialCallback {
    private final String className = ChartboostTUInterstitialAdapter.class.getSimpleName();
    /**
     * Null until startLoad runs and again after destory.
     */
    private Interstitial interstitial;
    /**
     * Taken from the "location" extra, either by loadCustomNetworkAd or by
     * initNetworkObjectByPlacementId.
     */
    String placementId = "";

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        String appId = TUInitMediation.getStringFromMap(serverExtras, "app_id");
        String appSignature = TUInitMediation.getStringFromMap(serverExtras, "app_signature");

        placementId = TUInitMediation.getStringFromMap(serverExtras, "location");
        // If any of the three values is empty, a load error is reported and the SDK is never
        // started.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSignature) || TextUtils.isEmpty(placementId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "app_id ,app_signature or location is empty.");
            }
            return;
        }

        initializeSdk(context, serverExtras);
    }

    @Override
    public String getNetworkName() {
        return ChartboostTUInitManager.getInstance().getNetworkName();
    }

    @Override
    public void destory() {
        if (interstitial != null) {
            interstitial.clearCache();
            interstitial = null;
        }
    }

    @Override
    public boolean initNetworkObjectByPlacementId(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        // Only checks that all three keys are present in localExtras, not that their values are
        // non-empty; only location is kept.
        if (localExtras == null || !localExtras.containsKey("app_id") || !localExtras.containsKey("app_signature") || !localExtras.containsKey("location")) {
            return false;
        }
        this.placementId = TUInitMediation.getStringFromMap(localExtras, "location");
        return true;
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return ChartboostTUInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return ChartboostTUInitManager.getInstance().setUserDataConsent(context, isConsent, isEUTraffic);
    }

    @Override
    public boolean isAdReady(){
        // False before a load finishes caching, and after destory.
        return interstitial!= null && interstitial.isCached();
    }

    @Override
    public void show(Activity activity) {
        // Does nothing if no ad is cached; no error is reported to the impression listener.
        if (interstitial != null && interstitial.isCached()) {
            interstitial.show();
        }

    }

    private static void doNothing() {

    }

    private void initializeSdk(final Context context, final Map<String, Object> serverExtras) {
        // The callback may run right away when the SDK has already started, or later from the
        // pending start result.
        ChartboostTUInitManager.getInstance().initSDK(context, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // Any throwable from startLoad is turned into a load error instead of escaping
                // into the manager's notification loop.
                try {
                    startLoad();
                } catch (Throwable e) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(String error) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", error);
                }
            }
        });

    }

    @Override
    public void onAdLoaded(@NonNull CacheEvent cacheEvent, CacheError error) {
        // Chartboost reports cache success or failure here after cache(); the shared helper maps
        // it to loaded or to a load error.
        ChartboostTUInitManager.notifyCacheResult(mLoadListener, error);
    }

    @Override
    public void onAdRequestedToShow(@NonNull ShowEvent showEvent) {
    }


    @Override
    public void onAdShown(@NonNull ShowEvent showEvent, ShowError error) {
        Objects.toString(error);
        if (mImpressListener == null) {
            return;
        }
        // On success the ad-show event is reported first, then video start.
        if (error == null) {
            mImpressListener.onInterstitialAdShow();
            mImpressListener.onInterstitialAdVideoStart();
        } else {
            String errMsg = "";
            if (error.getException() != null) {
                errMsg = error.getException().getMessage();
            }
            // The numeric Chartboost error code becomes the string code, for example 7 becomes
            // "7".
            mImpressListener.onInterstitialAdVideoError(String.valueOf(error.getCode().getErrorCode()), errMsg);
        }

    }

    @Override
    public void onAdClicked(@NonNull ClickEvent clickEvent, ClickError error) {
        if (mImpressListener == null) {
            return;
        }
        // Click events that carry an error are dropped.
        if (error == null) {
            mImpressListener.onInterstitialAdClicked();
        }

    }

    @Override
    public void onAdDismiss(@NonNull DismissEvent dismissEvent) {
        if (mImpressListener != null) {
            // Video end is reported before close.
            mImpressListener.onInterstitialAdVideoEnd();
            mImpressListener.onInterstitialAdClose();
        }

    }

    @Override
    public void onImpressionRecorded(@NonNull ImpressionEvent impressionEvent) {

    }


    public void startLoad() {
        // Checked again because startLoad is public and can run without the checks in
        // loadCustomNetworkAd.
        if (TextUtils.isEmpty(placementId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "location is empty");
            }
            return;
        }

        // Every call creates a new Interstitial bound to this adapter and to the shared mediation
        // descriptor.
        interstitial = new Interstitial(placementId, this, ChartboostTUInitManager.MEDIATION);
        // An already cached ad is reported as loaded at once; otherwise cache() runs and the
        // result arrives through onAdLoaded.
        if (!interstitial.isCached()) {
            try {
                interstitial.cache();
            } catch (Throwable e) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", e.getMessage());
                }
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }
    }

}
