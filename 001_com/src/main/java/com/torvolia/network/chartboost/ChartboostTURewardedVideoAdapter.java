/*
 * Connects one Chartboost rewarded placement to the mediation reward-video adapter API.
 * loadCustomNetworkAd checks app_id, app_signature and location in serverExtras and asks the
 * shared ChartboostTUInitManager to start the SDK. After a successful start, startload creates a
 * Rewarded ad with this object as its callback and caches it. The Chartboost callbacks turn cache,
 * show, click, dismiss and reward events into mLoadListener and mImpressionListener calls.
 * isAdReady and show act only on a cached ad, and destory clears the cache and drops the ad.
 */
package com.torvolia.network.chartboost;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.RewardEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.torvolia.core.api.MediationInitCallback;
import com.torvolia.core.api.TUInitMediation;
import com.torvolia.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.Map;
import java.util.Objects;

public class ChartboostTURewardedVideoAdapter extends CustomRewardVideoAdapter implements RewardedCallback {

    /**
     * Null until startload runs and again after destory.
     */
    private Rewarded rewardedAd;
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
                mLoadListener.onAdLoadError("", " app_id ,app_signature or location is empty.");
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
        if (rewardedAd != null) {
            rewardedAd.clearCache();
            rewardedAd = null;
        }
    }

    @Override
    public boolean initNetworkObjectByPlacementId(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        // Only checks that all three keys are present in localExtras; only the location value is
        // kept.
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
        // False before caching finishes, and after destory.
        return rewardedAd != null && rewardedAd.isCached();
    }

    @Override
    public void show(Activity activity) {
        // Does nothing if no ad is cached; the impression listener hears nothing.
        if (rewardedAd != null && rewardedAd.isCached()) {
            rewardedAd.show();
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
                startload();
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
        if (mImpressionListener == null) {
            return;
        }

        // A successful show reports only play start; play end is reported when the reward is
        // earned.
        if (error == null) {
            mImpressionListener.onRewardedVideoAdPlayStart();
        } else {
            String errMsg = "";
            if (error.getException() != null) {
                errMsg = error.getException().getMessage();
            }
            // The numeric Chartboost error code becomes the string code, for example 7 becomes
            // "7".
            mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(error.getCode().getErrorCode()), errMsg);
        }

    }

    @Override
    public void onAdClicked(@NonNull ClickEvent clickEvent, ClickError error) {
        if (mImpressionListener == null) {
            return;
        }

        // Click events that carry an error are dropped.
        if (error == null) {
            mImpressionListener.onRewardedVideoAdPlayClicked();
        }

    }

    @Override
    public void onAdDismiss(@NonNull DismissEvent dismissEvent) {
        if (mImpressionListener != null) {
            // Only close is reported here; play end comes from onRewardEarned.
            mImpressionListener.onRewardedVideoAdClosed();
        }

    }

    @Override
    public void onImpressionRecorded(@NonNull ImpressionEvent impressionEvent) {

    }

    @Override
    public void onRewardEarned(@NonNull RewardEvent rewardEvent) {
        // Play end is reported before the reward, so the listener sees a finished play and then
        // the reward.
        if (mImpressionListener != null) {
            mImpressionListener.onRewardedVideoAdPlayEnd();
            mImpressionListener.onReward();
        }

    }


    public void startload() {

        // Every call creates a new Rewarded ad bound to this adapter and to the shared mediation
        // descriptor; only cache() below is inside a try block.
        rewardedAd = new Rewarded(placementId, this, ChartboostTUInitManager.MEDIATION);
        // An already cached ad is reported as loaded at once; otherwise cache() runs and the
        // result arrives through onAdLoaded.
        if (!rewardedAd.isCached()) {
            try {
                rewardedAd.cache();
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
