/*
 * Wraps rewarded video ads from the SDK behind the iAdModel interface, keeping one TopOnRewardSlot
 * per ad unit in the singleton's map; the adKey arguments play no part in the lookup. LoadAD
 * creates the slot and its TURewardVideoAd on first use and starts a load with user parameters
 * read from the JSON. ShowAD plays the ad once it is ready. SDK callbacks update the slot's
 * loading, showing and reward flags and pass each event, converted to a ThirdAdReportInfo, to the
 * slot's listeners; a close resets the slot for the next load.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.rewardvideo.api.TURewardVideoAd;
import com.torvolia.rewardvideo.api.TURewardVideoListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import t.sdk.api.ThirdAdReportInfo;
import t.sdk.tp.ad.IAdListener;
import t.sdk.tp.ad.TenjinSDK;
import t.sdk.tp.ad.iAdModel;

public class TopOnRewardManager implements iAdModel {
    public static final TopOnRewardManager INSTANCE = new TopOnRewardManager();
    /**
     * Keyed by ad unit alone, so calls that differ only in adKey share one slot.
     */
    public Map adSlots = new HashMap();
    public static TopOnRewardManager getInstance(){
        return INSTANCE;
    }
    @Override
    public void LoadAD(final Activity activity, final String adUnit, final String adKey,
                       final String jsonStr, final ViewGroup viewGroup, final IAdListener iAdListener) {
        // The listener is registered only when the slot is first made; later calls with another
        // listener reuse the slot without adding that listener.
        TopOnRewardSlot adSlot = getAdSlot(adUnit);
        if (adSlot == null) {
            adSlot = new TopOnRewardSlot(activity, adUnit, iAdListener);
            adSlots.put(adUnit, adSlot);
        }
        adSlot.load(activity, jsonStr);
    }
    @Override
    public void ShowAD(final Activity activity, final String adUnit, final String adKey, final ViewGroup viewGroup) {
        TopOnRewardSlot adSlot = getAdSlot(adUnit);
        if (adSlot != null) {
            adSlot.show(activity);
        }
    }
    public TopOnRewardSlot getAdSlot(String tAdUnit) {
        if (adSlots.containsKey(tAdUnit)) {
            return (TopOnRewardSlot) adSlots.get(tAdUnit);
        }
        return null;
    }
    @Override
    public void CloseAD(String tAdUnit, String adUnitKey) {
    }
    /**
     * An unknown unit reports false for this query and the two below it.
     */
    @Override
    public boolean IsADLoading(String tAdUnit, String adUnitKey) {
        TopOnRewardSlot adSlot = getAdSlot(tAdUnit);
        return adSlot != null && adSlot.loading;
    }
    @Override
    public boolean IsAdLoaded(String tAdUnit, String adUnitKey) {
        TopOnRewardSlot adSlot = getAdSlot(tAdUnit);
        return adSlot != null && adSlot.isAdReady();
    }
    @Override
    public boolean IsAdShowing(String tAdUnit, String adUnitKey) {
        TopOnRewardSlot adSlot = getAdSlot(tAdUnit);
        return adSlot != null && adSlot.showing;
    }
    /**
     * rewarded stops a second close from being reported: it is cleared at play start and set by
     * the first close or by a play failure. showing stays true from show until a close or a play
     * failure.
     */
    public class TopOnRewardSlot {
        public boolean rewarded = false;
        public boolean loading = false;
        public boolean showPending = false;
        public boolean showing;
        public String adKey;
        public List listeners;
        public Activity activity;
        public TURewardVideoAd rewardVideoAd;
        public final TURewardVideoListener rewardListener = new TURewardVideoListener() {

            // The report comes from the ad that would be shown next.
            @Override
            public void onRewardedVideoAdLoaded() {
                AdLogger.info("onRewardedVideoLoaded:" + adKey);
                loading = false;
                ThirdAdReportInfo rewardAdInfo = AdInfoConverter.convert(rewardVideoAd.checkAdStatus().getTUTopAdInfo());
                for (IAdListener listener : (List<IAdListener>) listeners) {
                    listener.OnAdLoad(adKey, rewardAdInfo);
                }
            }
            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // A load failure logs the SDK and platform details, then fail() reports the whole
                // error text.
                AdLogger.info(String.format("onRewardedVideoLoadFailure:%s, error:%s, platform[%s]:%s", adKey, adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                fail(adError.toString());
            }
            @Override
            public void onRewardedVideoAdPlayStart(TUAdInfo adInfo) {
                // Both reward flags are cleared for the new playback: rewarded lets the coming
                // close be reported once, and isRewarded waits for onReward.
                rewarded = false;
                TenjinSDK.trackAdImpression(adInfo);
                ThirdAdReportInfo rewardAdInfo = AdInfoConverter.convert(adInfo);
                AdLogger.debug("TopOnRewardVideoAD", "onRewardedVideoAdPlayStart: " + rewardAdInfo);
                AdLogger.info("onRewardedVideoStarted:" + adKey + "\nAdInfo:" + rewardAdInfo);
                isRewarded = false;
                String printedPrice = "[" + adInfo.getNetworkFirmId() + "]" + "Price:" + adInfo.getEcpm();
                AdLogger.debug("TopOnRewardVideoAD", "onRewardedVideoAdPlayStart: " + printedPrice);
                // For placements matched by NativeAdRenderer.isTtAdsPlacement, the impression is
                // logged but not passed on; close, click and reward use the same filter.
                if (!NativeAdRenderer.isTtAdsPlacement(adInfo)) {
                    for (IAdListener listener : (List<IAdListener>) listeners) {
                        listener.OnAdImpression(adKey, rewardAdInfo);
                    }
                }
            }
            @Override
            public void onRewardedVideoAdPlayEnd(TUAdInfo adInfo) {

            }
            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, TUAdInfo adInfo) {
                // A play failure ends the show: rewarded is set so a later close callback is
                // dropped, and the slot is marked neither loading nor showing.
                rewarded = true;
                isRewarded = false;
                loading = false;
                showing = false;
                for (IAdListener listener : (List<IAdListener>) listeners) {
                    listener.OnAdImpressionFaild(adKey, AdInfoConverter.convert(adInfo), adError.getDesc());
                }
                AdLogger.info("onRewardedVideoPlaybackError:" + adKey + ",error:" + adError.getDesc());
            }
            @Override
            public void onRewardedVideoAdClosed(TUAdInfo adInfo) {
                // Only the first close after a play start is reported; a repeat close, or a close
                // after a play failure, returns here without calling reset.
                if (rewarded) {
                    AdLogger.info("onRewardedVideoClosed:" + adKey + " is Already Closed!");
                    return;
                } else {
                    rewarded = true;
                }
                String printedPrice = "[" + adInfo.getNetworkFirmId() + "]" + "Price:" + adInfo.getEcpm();
                AdLogger.debug("TopOnRewardVideoAD", "onRewardedVideoAdClosed: " + printedPrice);
                AdLogger.info("onRewardedVideoClosed:" + adKey +" isRewarded:"+isRewarded);
                if (!NativeAdRenderer.isTtAdsPlacement(adInfo)) {
                    for (IAdListener listener : (List<IAdListener>) listeners) {
                        // isRewarded tells listeners whether onReward arrived during this
                        // playback; for example, a video closed early without onReward reports
                        // false.
                        listener.OnAdClose(adKey, AdInfoConverter.convert(adInfo), isRewarded);
                    }
                }
                // reset clears loading and showing so that the next LoadAD starts a real load.
                reset();
            }
            @Override
            public void onRewardedVideoAdPlayClicked(TUAdInfo adInfo) {
                String printedPrice = "[" + adInfo.getNetworkFirmId() + "]" + " Price:" + adInfo.getEcpm();
                AdLogger.debug("TopOnRewardVideoAD", "onRewardedVideoAdPlayClicked:" + printedPrice);
                AdLogger.info("onRewardedVideoClicked:" + adKey);
                if (!NativeAdRenderer.isTtAdsPlacement(adInfo)) {
                    for (IAdListener listener : (List<IAdListener>) listeners) {
                        listener.OnAdClick(adKey, AdInfoConverter.convert(adInfo));
                    }
                }
            }
            @Override
            public void onReward(TUAdInfo adInfo) {
                isRewarded = true;
                AdLogger.info("onReward:" + adKey + ",reward:true");
                if (!NativeAdRenderer.isTtAdsPlacement(adInfo)) {
                    for (IAdListener listener : (List<IAdListener>) listeners) {
                        listener.OnReward(adKey, AdInfoConverter.convert(adInfo));
                    }
                }
            }

            // Belongs to the listener, apart from the slot's rewarded flag; only onReward sets it,
            // and play start and play failure clear it.
            public boolean isRewarded = false;
            // Clears loading so a later load can run, and reports the failure to each listener as
            // "adKey:<key> error:<error>".
            public void fail(String error) {
                AdLogger.debug("TopOnRewardVideoAD", "onRewardedVideoAdFailed() called with: adError = [" + error + "]");
                loading = false;
                for (IAdListener listener : (List<IAdListener>) listeners) {
                    listener.OnAdFail(adKey, "adKey:" + adKey + " error:" +error.toString());
                }
            }

            // Shows the ad in the activity passed to the last load
            public final void showInLoadActivity() {
                show(activity);
            }

        };


        /**
         * The SDK ad object is built once, with the activity given here, and keeps this listener;
         * later loads do not rebuild it, even when another activity is passed.
         */
        public TopOnRewardSlot(Activity activity, String adUnit, IAdListener listener) {
            this.adKey=adUnit;
            if (listeners == null) {
                listeners = new ArrayList();
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            if (rewardVideoAd == null) {
                rewardVideoAd = new TURewardVideoAd(activity,adUnit);
                rewardVideoAd.setAdListener(rewardListener);
            }

        }

        public  void reset(){
            showPending=false;
            loading=false;
            showing=false;

        }

        /**
         * Ignored while a load is in flight. Parsing fills user_id and user_custom_data, the
         * latter being customData with the unit appended: customData "abc" on unit "u1" gives
         * "abcu1", and no customData gives "u1". With null or empty JSON, or JSON that fails to
         * parse, the map stays empty. The last activity is kept for showInLoadActivity.
         */
        public void load(Activity activity,String jsonStr){
            this.activity=activity;
            AdLogger.debug("TopOnRewardVideoAD", "Load() called with: key = [" + adKey + "], customDataJson = [" + jsonStr + "]");
            if(!loading){
                loading=true;
                showPending=false;
                Map<String, Object> localParams = new HashMap<>();
                try {
                    String userId = "";
                    String customData = "";
                    AdLogger.debug("TopOnRewardVideoAD", "Load: customDataJson:" + jsonStr);
                    if (!StringUtils.isEmpty(jsonStr)) {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        if (jsonObj.has("userId")) {
                            userId = jsonObj.getString("userId");
                        }
                        if (jsonObj.has("customData")) {
                            customData = jsonObj.getString("customData");
                        }
                        customData += adKey;
                        AdLogger.debug("TopOnRewardVideoAD", "SetCustomData customDataJson userId= [" + userId + "],customData=[" + customData + "]");
                        localParams.put("user_id", userId);
                        localParams.put("user_custom_data", customData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                rewardVideoAd.setLocalExtra(localParams);
                for(IAdListener listener:(List<IAdListener>) listeners){
                    listener.OnAdGroupLoadStart(adKey);
                }
                // If the SDK already holds an ad, it is reported as loaded at once and no new load
                // is started.
                if(!isAdReady()){
                    rewardVideoAd.load();
                }else {
                    AdLogger.debug("TopOnRewardVideoAD", "Already Loaded called with: key = [" + adKey + "], customDataJson = [" + jsonStr + "]");
                    rewardListener.onRewardedVideoAdLoaded();
                }
            }

        }

        /**
         * Any exception from the SDK check counts as not ready.
         */
        public boolean isAdReady() {
            try {
                if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {
                    return true;
                }
            } catch (Exception e) {

            }
            return false;
        }

        /**
         * Does nothing unless an ad is ready; showing is set before the SDK call, so IsAdShowing
         * is true while the ad plays.
         */
        public void show(Activity activity) {
            if (isAdReady()) {
                showing = true;
                rewardVideoAd.show(activity);
            }
        }
    }


}
