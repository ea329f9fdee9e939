/*
 * Passes one ad placement's ITpAdListener events to callbacks supplied with each call. attach
 * stores the placement and registers this object with TpApi, so it must run before load, show,
 * close or isAvailable. load stores the load, load-start and fail handlers, and show stores the
 * close, impression, reward, click and extra handlers, each replacing those from the previous
 * call. Every event is logged, and an event whose handler is still null is only logged.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import t.sdk.api.ITpAdListener;

import tp.ai.red.ad.model.CustomData;
import tp.ai.red.ad.tpsdk.TpApi;
import tp.ai.utils.Callback.TpAction;

public class TpAdListenerAdapter implements ITpAdListener {

    /**
     * The placement this adapter is attached to; it appears in every log line and in each TpApi
     * call.
     */
    public AdPlacement adUnit;

    public TpAction.Action2 loadCallback;
    public TpAction.Action2 loadStartCallback;
    public TpAction.Action3 failCallback;
    public TpAction.Action4 closeCallback;
    public TpAction.Action3 clickCallback;
    public TpAction.Action3 impressionCallback;

    /**
     * Show passes the ad facade's reward handler here and its show-failure handler as
     * rewardCallback, so OnReward calls the first and OnAdImpressionFaild the second.
     */
    public TpAction.Action3 extraCallback;

    public TpAction.Action4 rewardCallback;

    @Override
    public void OnAdClose(String tAdUnit, String adInfo, String adInfoStr, boolean rewarded) {
        AdLogger.log("AdClent [" + adUnit + "][" + tAdUnit + "] " + "OnAdClose:" + adInfo + " ,adInfoStr:" + adInfoStr);
        if (closeCallback != null) {
            closeCallback.Invoke(tAdUnit, adInfo, adInfoStr, rewarded);
        }
    }

    @Override
    public void OnAdLoad(String tAdUnit, String adInfo, String adInfoStr) {
        AdLogger.log("AdClent [" + adUnit + "][" + tAdUnit + "] " + "OnAdLoad:" + adInfo);
        if (loadCallback != null) {
            // Only the unit and adInfo are passed on, because the load handler takes two
            // arguments; adInfoStr is dropped.
            loadCallback.Invoke(tAdUnit, adInfo);
        }
    }

    @Override
    public void OnAdFail(String tAdUnit, String adInfo, String adInfoStr) {
        AdLogger.log("AdClent [" + adUnit + "][" + tAdUnit + "] " + "OnAdFail:" + adInfo + " error: " + adInfoStr);
        if (failCallback != null) {
            failCallback.Invoke(tAdUnit, adInfo, adInfoStr);
        }
    }

    @Override
    public void OnAdGroupLoadStart(String tAdUnit, String adInfo) {
        AdLogger.log("AdClent [" + adUnit + "][" + tAdUnit + "] " + "OnAdLoadStart:" + adInfo);
        if (loadStartCallback != null) {
            loadStartCallback.Invoke(tAdUnit, adInfo);
        }
    }

    @Override
    public void OnAdImpression(String tAdUnit, String adInfo, String adInfoStr) {
        AdLogger.log("AdClent [" + adUnit + "][" + tAdUnit + "] " + "OnAdImpression:" + adInfo + ",adInfoStr:" + adInfoStr);
        if (impressionCallback != null) {
            impressionCallback.Invoke(tAdUnit, adInfo, adInfoStr);
        }
    }

    @Override
    public void OnAdImpressionFaild(String key,String reason,String revenueString,String reportInfos) {
        AdLogger.log("AdClent [" + adUnit + "][" + key + "] " + "OnAdImpressionFaild:" + reason + " error: " + reportInfos);
        if (rewardCallback != null) {
            rewardCallback.Invoke(key, reason, revenueString, reportInfos);
        }
    }

    @Override
    public void OnAdClick(String tAdUnit, String adInfo, String adInfoStr) {
        AdLogger.log("AdClent [" + adUnit + "][" + tAdUnit + "] " + "OnAdClick:" + adInfo + ",adInfoStr:" + adInfoStr);
        if (clickCallback != null) {
            clickCallback.Invoke(tAdUnit, adInfo, adInfoStr);
        }
    }



    @Override
    public void OnReward(String tAdUnit, String adInfo, String extra) {
        AdLogger.log("AdClent [" + adUnit + "][" + tAdUnit + "] " + "OnReward:" + adInfo + ",adInfoStr:" + extra);
        if (extraCallback != null) {
            extraCallback.Invoke(tAdUnit, adInfo, extra);
        }
    }


    public boolean isAvailable(){
        return TpApi.GetSingleton().IsAvaiable(adUnit);
    }

    public void attach(AdPlacement adUnit) {
        this.adUnit = adUnit;
        TpApi.GetSingleton().SetAdListener(adUnit, this);
    }

    /**
     * The handlers are set before TpApi.Show so that events raised during the show reach them; the
     * load, load-start and fail handlers are left as they were.
     */
    public void show(Activity activity,TpAction.Action4 closeCallback, TpAction.Action3 impressionCallback, TpAction.Action4 rewardCallback, TpAction.Action3 clickCallback, TpAction.Action3 extraCallback,ViewGroup container) {
        this.impressionCallback=impressionCallback;
        this.extraCallback=extraCallback;
        this.closeCallback=closeCallback;
        this.clickCallback=clickCallback;
        this.rewardCallback=rewardCallback;
        TpApi.GetSingleton().Show(activity,adUnit, container);
    }

    /**
     * Stores the handlers before TpApi.Load so that a start, load or failure event fired during
     * the call is delivered; customData and container go straight to TpApi.
     */
    public void load(Activity activity,TpAction.Action2 loadCallback, TpAction.Action2 setLoadStartCallback,TpAction.Action3 setFailCallback, CustomData customData,ViewGroup container) {
        this.loadCallback=loadCallback;
        this.failCallback=setFailCallback;
        this.loadStartCallback=setLoadStartCallback;
        TpApi.GetSingleton().Load(activity,adUnit,customData,container);
    }

    public void close(){
        TpApi.GetSingleton().Close(adUnit);
    }
}
