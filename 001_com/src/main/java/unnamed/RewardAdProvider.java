/*
 * Loads and plays AppLovin MAX rewarded ads through the iAdModel calls, one RewardedAd2 per ad
 * unit id. LoadAD creates the ad on first use and starts a load with the caller's custom data
 * JSON, and ShowAD plays it once it is ready. Each load stores the custom data string under a
 * fresh request id in the provider's map, and callbacks read it back by that id to attach it to
 * the reported ad info. Flags on each ad track loading, showing and whether the close was already
 * reported. CloseAD does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.ads.MaxRewardedAd;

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
import t.sdk.tp.ad.max.MaxMgr;

public class RewardAdProvider implements iAdModel {
  public final Map<String, RewardedAd2> rewardedAds = new HashMap<>();
  /**
   * Maps request ids to custom data strings. A new entry is written on every load that passes the
   * guards, and this class never removes one.
   */
  public final Map<String, String> customData = new HashMap<>();

  public class RewardedAd2 {
    public MaxRewardedAd rewardedAd;
    public String key;
    public List<IAdListener> listeners;
    /**
     * Guards against reporting one playback's close twice; it is reset when a new display starts.
     */
    public boolean closed = false;
    public String requestId;
    /**
     * Built in load as the JSON customData value with the key appended. This is the string stored
     * under requestId.
     */
    public String customData;
    public boolean loading = false;
    public boolean showing = false;
    public boolean waitingLoad = false;

    public MaxAdRevenueListener revenueListener = new MaxAdRevenueListener()
    {
      @Override
      public void onAdRevenuePaid(MaxAd ad)
      {
        TenjinSDK.trackAdImpression(ad);
      }
    };

    public final MaxRewardedAdListener rewardListener = new MaxRewardedAdListener() {
      // Cleared at each display and set by a reward callback; OnAdClose reports its value.
      public boolean rewarded = false;

      @Override
      public void onAdLoaded(MaxAd ad) {
        AdLogger.log("onRewardedVideoLoaded:" + key);
        loading = false;
        for (IAdListener listener : listeners) {
          listener.OnAdLoad(key, AdInfoConverter.convert(ad, readCustomData(RewardAdProvider.this, requestId)));
        }
      }

      @Override
      public void onUserRewarded(MaxAd ad, MaxReward reward) {
        rewarded = true;
        AdLogger.debug("MaxRewardVideoAD","onRewardedVideoonReward: [" + ad.getNetworkName() + "]Price:" + ad.getRevenue());
        AdLogger.log("onReward:" + key + ",reward:true");
        for (IAdListener listener : listeners) {
          listener.OnReward(key, AdInfoConverter.convert(ad,readCustomData(RewardAdProvider.this, requestId)));
        }
      }

      @Override
      public void onAdHidden(MaxAd ad) {
        // A second hidden callback, or one after a display failure, is dropped.
        if(closed) {
          AdLogger.log("onRewardedVideoClosed:" + key + " is Already Closed!");
          return;
        }
        closed = true;
        showing = false;
        AdLogger.debug("MaxRewardVideoAD","onRewardedVideoAdClosed: [" + ad.getNetworkName() + "]Price:" + ad.getRevenue());
        AdLogger.log("onRewardedVideoClosed:" + key+" isRewarded:"+rewarded);
        for (IAdListener listener : listeners) {
          listener.OnAdClose(key, AdInfoConverter.convert(ad,readCustomData(RewardAdProvider.this, requestId)), rewarded);
        }
        // Clears loading and showing so the next LoadAD can start a fresh load.
        reset();
      }

      @Override
      public void onAdLoadFailed(String adUnitId, MaxError error) {
        AdLogger.debug("MaxRewardVideoAD","onRewardedVideoAdFailed() called with: adError = [" + error + "]");
        AdLogger.log(String.format("onRewardedVideoLoadFailure:%s, error:%s, platform[%s]:%s", key, error.getMessage(), error.getMediatedNetworkErrorCode(),error.getMediatedNetworkErrorMessage()));
        loading = false;
        for (IAdListener listener : listeners) {
          listener.OnAdFail(key, "adKey:"+key+" error:"+error.toString());
        }
      }

      @Override
      public void onAdDisplayed(MaxAd ad) {
        closed = false;
        ThirdAdReportInfo reportInfo = AdInfoConverter.convert(ad,readCustomData(RewardAdProvider.this, requestId));
        AdLogger.debug("MaxRewardVideoAD","onRewardedVideoAdPlayStart: " + reportInfo);
        AdLogger.log("onRewardedVideoStarted:" + key+"\nAdInfo:"+reportInfo);
        rewarded = false;
        AdLogger.debug("MaxRewardVideoAD","onRewardedVideoAdPlayStart: [" + ad.getNetworkName() + "]Price:" + ad.getRevenue());
        for (IAdListener listener : listeners) {
          listener.OnAdImpression(key, reportInfo);
        }
      }

      @Override
      public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Marking the ad closed makes a later hidden callback skip OnAdClose. The failure is
        // reported without custom data.
        closed = true;
        rewarded = false;
        loading = false;
        showing = false;
        for (IAdListener listener : listeners) {
          listener.OnAdImpressionFaild(key, AdInfoConverter.convert(ad),error.getMessage());
        }
        AdLogger.log("onRewardedVideoPlaybackError:" + key + ",error:"+error.getMessage());
      }

      @Override
      public void onAdClicked(MaxAd ad) {
        AdLogger.debug("MaxRewardVideoAD","onRewardedVideoAdPlayClicked:[" + ad.getNetworkName() + "] Price:" + ad.getRevenue());
        AdLogger.log("onRewardedVideoClicked:" + key);
        for (IAdListener listener : listeners) {
          listener.OnAdClick(key, AdInfoConverter.convert(ad,readCustomData(RewardAdProvider.this, requestId)));
        }
      }
    };

    public RewardedAd2(Activity activity, String key, IAdListener listener) {
      this.key = key;
      if (listeners == null) listeners = new ArrayList<>();
      if (!listeners.contains(listener)) listeners.add(listener);
      if (rewardedAd == null){
        rewardedAd = MaxRewardedAd.getInstance( key, MaxMgr.inst, activity );
        rewardedAd.setListener( rewardListener );
      }
    }

    public void reset(){
      waitingLoad = false;
      loading = false;
      showing = false;
    }

    public void load(Activity activity, String json) {
      AdLogger.debug("MaxRewardVideoAD","Load() called with: key = [" + key + "], customDataJson = [" + json + "]");
      // A ready or in-flight ad is never reloaded, so repeated LoadAD calls are ignored until a
      // show or failure.
      if (isReady() || loading) {
        return;
      }
      if (showing) {
        // Code 9999 goes through the normal failure path, so listeners get OnAdFail and loading
        // stays false.
        MaxAdapterError error = new MaxAdapterError( 9999, "Ad Is Showing" );
        rewardListener.onAdLoadFailed(key, error );
        return;
      }
      loading = true;
      waitingLoad = false;
      String userId = "";
      try {
        AdLogger.debug("MaxRewardVideoAD","Load: customDataJson:"+json);
        // Example: {"userId":"u","customData":"abc"} with key K gives customData "abcK", and
        // without customData it gives "K". If the JSON fails to parse, customData keeps its value
        // from before this load.
        JSONObject recordObject = new JSONObject(json);
        if(recordObject.has("userId")){
          userId = recordObject.getString("userId");
        }
        if(recordObject.has("customData")){
          customData = recordObject.getString("customData");
        }else{
          customData = "";
        }
        customData = customData+key;
        AdLogger.debug("MaxRewardVideoAD","SetCustomData customDataJson userId= [" + userId + "],customData=["+customData+"]");
      } catch (JSONException e) {
        e.printStackTrace();
      }
      for (IAdListener listener : listeners) {
        listener.OnAdGroupLoadStart(key);
      }
      // Each load gets a new id, so callbacks read the custom data of the request that produced
      // the ad.
      requestId = StringUtils.generateId();
      writeCustomData(RewardAdProvider.this, requestId, customData);
      rewardedAd.loadAd();
      rewardedAd.setRevenueListener(revenueListener);
    }

    public boolean isReady() {
      try{
        // Any exception from the SDK check counts as not ready.
        return rewardedAd != null && rewardedAd.isReady();
      }catch (Exception e){
        return false;
      }
    }

    public void show() {
      if (!isReady())
        return;
      // Set before showAd; cleared by hide, display failure or reset. The key is passed as the
      // placement, along with this request's custom data.
      showing = true;
      rewardedAd.showAd(key, readCustomData(getInstance(), requestId));
    }
  }


  public static final RewardAdProvider instance = new RewardAdProvider();
  /**
   * Callers pass a request id; an id that was never written gives null.
   */
  public static String readCustomData(RewardAdProvider provider, String adkey){
    return provider.getCustomData(adkey);
  }

  public static void writeCustomData(RewardAdProvider provider, String adKey, String customData){
    provider.putCustomData(adKey,customData);
  }


  public RewardedAd2 getRewarded(String adKey) {
    return rewardedAds.containsKey(adKey) ? rewardedAds.get(adKey) : null;
  }

  public static RewardAdProvider getInstance(){
    return instance;
  }

  private String getCustomData(String key) {
    return customData.get(key);
  }

  private void putCustomData(String key, String value) {
    AdLogger.log("SetCustomData:"+key+"\n"+"customData:"+value);
    customData.put(key,value);
  }

  @Override
  public void CloseAD(String s, String s1) {

  }

  @Override
  public boolean IsADLoading(String adKey, String json) {
    RewardedAd2 video = getRewarded(adKey);
    return video != null && video.loading;
  }

  @Override
  public boolean IsAdShowing(String adKey, String json) {
    RewardedAd2 video = getRewarded(adKey);
    return video != null && video.showing;
  }

  @Override
  public boolean IsAdLoaded(String s, String s1) {
    RewardedAd2 video = getRewarded(s);
    return video != null && video.isReady();
  }

  @Override
  public void LoadAD(Activity activity, String s, String s1, String s2, ViewGroup viewGroup, IAdListener iAdListener) {
    // The listener is registered only when the ad is first created for this key. s2 is the custom
    // data JSON that load parses.
    RewardedAd2 video = getRewarded(s);
    if (video == null) {
      video = new RewardedAd2(activity, s, iAdListener);
      rewardedAds.put(s, video);
    }
    video.load(activity, s2);
  }
  @Override
  public void ShowAD(Activity activity, String s, String s1, ViewGroup viewGroup) {
    RewardedAd2 video = getRewarded(s);
    // ShowAD for an unknown key is ignored, and show itself does nothing until the ad is ready.
    if (video != null) {
      video.show();
    }
  }
}
