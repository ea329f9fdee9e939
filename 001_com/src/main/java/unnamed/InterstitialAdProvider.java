/*
 * Serves interstitial ads through the MAX SDK and keeps one InterstitialSlot per ad key in
 * adStates. LoadAD creates the slot on first use and starts a load. ShowAD shows the ad only once
 * the SDK reports it ready. The state queries read the slot's flags or readiness and answer false
 * for unknown keys. Each load stores the caller's custom data under a freshly generated id in
 * customDataMap, and every SDK callback looks it up by that id to build the report sent to the
 * slot's listeners. The group argument is ignored throughout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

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

//插页广告
public class InterstitialAdProvider implements iAdModel {
    public static final InterstitialAdProvider instance = new InterstitialAdProvider();

    /**
     * Maps each ad key to its InterstitialSlot; entries are added by LoadAD and never removed in
     * this class.
     */
    public Map adStates = new HashMap();

    /**
     * Maps the slot's generated userId to the custom data string built in load; every load adds a
     * new entry.
     */
    public Map customDataMap = new HashMap();

    /**
     * Static accessors over the private getter and setter, used by the inner slot and its SDK
     * callbacks.
     */
    public static String getCustomDataFor(InterstitialAdProvider outerClass, String userId) {
        return outerClass.getCustomData(userId);
    }

    private String getCustomData(String userId) {
        return (String) this.customDataMap.get(userId);
    }

    public static void setCustomDataFor(InterstitialAdProvider outerClass, String key, String data) {
        outerClass.setCustomData(key, data);
    }

    private void setCustomData(String userId, String data) {
        AdLogger.log("SetCustomData:" + userId + "\ncustomData:" + data);
        this.customDataMap.put(userId, data);
    }

    public static InterstitialAdProvider getInstance() {
        return instance;
    }

    @Override
    public boolean IsAdLoaded(String key, String group) {
        // Readiness comes from the SDK ad itself, not from the slot's loaded flag.
        InterstitialSlot slot = getAdState(key);
        return slot != null && slot.isAdReady();
    }

    @Override
    public boolean IsADLoading(String key, String group) {
        InterstitialSlot adKey = getAdState(key);
        return adKey != null && adKey.loading;
    }

    @Override
    public boolean IsAdShowing(String key, String group) {
        InterstitialSlot adKey = getAdState(key);
        return adKey != null && adKey.showing;
    }

    @Override
    public void LoadAD(Activity activity, String key, String group, String customDataJson, ViewGroup viewGroup, IAdListener iAdListener) {
        // Only the first call for a key builds the slot, so the activity and listener passed on
        // later calls are not used; load itself ignores calls made while a load is in flight or an
        // ad is ready.
        InterstitialSlot slot = getAdState(key);
        if (slot == null) {
            slot = new InterstitialSlot(activity, key, iAdListener);
            adStates.put(key, slot);
        }
        slot.load(customDataJson);
    }

    @Override
    public void ShowAD(Activity activity, String key, String group, ViewGroup viewGroup) {
        InterstitialSlot slot = getAdState(key);
        if (slot != null) {
            slot.show(activity);
        }
    }

    @Override
    public void CloseAD(String key, String group) {
    }

    public InterstitialSlot getAdState(String key) {
        // Returns null for keys that were never loaded, which every caller treats as not loaded,
        // not loading, not showing or nothing to show.
        return this.adStates.containsKey(key) ? (InterstitialSlot) this.adStates.get(key) : null;
    }

    /**
     * State for one ad key: it wraps the SDK ad and the listeners to notify. loading blocks
     * overlapping loads, and closed blocks duplicate close callbacks for one display.
     */
    public class InterstitialSlot {
        public String key;
        public String userId;
        public String customData;
        public MaxInterstitialAd maxAd;
        public List<IAdListener> listeners;
        public boolean closed = false;
        public boolean loading = false;
        public boolean showing;
        public boolean loaded = false;

        //广告收益监听回调
        public MaxAdRevenueListener revenueListener = new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                // 当用户获得广告的经济价值时调用。
                // 确保在此方法中跟踪广告收益
                TenjinSDK.trackAdImpression(ad);
            }
        };

        public MaxAdListener adListener = new MaxAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                AdLogger.log("onInterstitialLoaded:" + key);
                // Clearing loading lets a later load run again; while the ad stays ready, load
                // still returns early.
                loading = false;
                loaded = true;
                for (IAdListener listener : listeners) {
                    listener.OnAdLoad(key, AdInfoConverter.convert(ad, getCustomDataFor(InterstitialAdProvider.this, userId)));
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                // Re-arms the close guard so that the coming onAdHidden is handled for this
                // impression.
                closed = false;
                ThirdAdReportInfo thirdAdReportInfo = AdInfoConverter.convert(ad, getCustomDataFor(InterstitialAdProvider.this, userId));
                AdLogger.d("MaxInterstitialAD", "onInterstitialAdPlayStart: " + thirdAdReportInfo);
                AdLogger.log("onInterstitialStarted:" + key + "\nAdInfo:" + thirdAdReportInfo);
                AdLogger.d("MaxInterstitialAD", "onInterstitialAdPlayStart: [" + ad.getNetworkName() + "]Price:" + ad.getRevenue());
                for (IAdListener listener : listeners) {
                    listener.OnAdImpression(key, thirdAdReportInfo);
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Returns early on a second hide callback for the same display, or after
                // onAdDisplayFailed has already set closed, so listeners hear OnAdClose at most
                // once per display.
                if (closed) {
                    AdLogger.log("onInterstitialClosed:" + key + " is Already Closed!");
                    return;
                }
                closed = true;
                AdLogger.d("MaxInterstitialAD", "onInterstitialAdClosed: [" + ad.getNetworkName() + "]Price:" + ad.getRevenue());
                AdLogger.log("onInterstitialClosed:" + key);
                for (IAdListener listener : listeners) {
                    listener.OnAdClose(key, AdInfoConverter.convert(ad, getCustomDataFor(InterstitialAdProvider.this, userId)), true);
                }
                // Clears loaded, loading and showing so the next LoadAD starts a fresh load.
                reset();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AdLogger.d("MaxInterstitialAD", "onInterstitialAdPlayClicked:[" + ad.getNetworkName() + "] Price:" + ad.getRevenue());
                AdLogger.log("onInterstitialClicked:" + key);
                for (IAdListener listener : listeners) {
                    listener.OnAdClick(key, AdInfoConverter.convert(ad, getCustomDataFor(InterstitialAdProvider.this, userId)));
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                AdLogger.d("MaxInterstitialAD", "onInterstitialAdFailed() called with: adError = [" + error + "]");
                AdLogger.log(String.format("onInterstitialLoadFailure:%s, error:%s, platform[%s]:%s",
                        key, error.getMessage(), error.getMediatedNetworkErrorCode(), error.getMediatedNetworkErrorMessage()));
                // Only loading is cleared, so a later load call can retry; loaded stays false.
                loading = false;
                for (IAdListener listener : listeners) {
                    listener.OnAdFail(key, "adKey:" + key + " error:" + error.toString());
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // Setting closed makes any later onAdHidden for this attempt return early; this
                // report is built without custom data.
                closed = true;
                loading = false;
                showing = false;
                for (IAdListener listener : listeners) {
                    listener.OnAdImpressionFaild(key, AdInfoConverter.convert(ad), error.getMessage());
                }
                AdLogger.log("onInterstitialPlaybackError:" + key + ",error:" + error.getMessage());
            }

        };

        public InterstitialSlot(Activity activity, String adKey, IAdListener iAdListener) {
            this.key = adKey;
            // A new slot always has a null list and a null maxAd, so it starts with exactly the
            // listener given at creation.
            if (this.listeners == null) {
                this.listeners = new ArrayList<>();
            }
            if (!this.listeners.contains(iAdListener)) {
                this.listeners.add(iAdListener);
            }
            if (this.maxAd == null) {
                // The SDK ad is bound to this key and the activity context once per slot, and it
                // is reused for every later load and show.
                maxAd = new MaxInterstitialAd(adKey, MaxMgr.inst, (Context) activity);
                maxAd.setListener(adListener);
            }
        }

        public void reset() {
            this.loaded = false;
            this.loading = false;
            this.showing = false;
        }

        public void load(String customDataJson) {
            AdLogger.d("MaxInterstitialAD", "Load() called with: key = [" + key + "], customDataJson = [" + customDataJson + "]");
            // Returns without notifying listeners when an ad is already ready or a load is in
            // flight.
            if (this.isAdReady()) {
                return;
            }
            if (loading) {
                return;
            }
            loading = true;
            loaded = false;
            // userId1 read from the JSON is only logged; the key used in customDataMap is the
            // userId generated below.
            String userId1 = "";
            try {
                AdLogger.d("MaxInterstitialAD", "Load: customDataJson:" + customDataJson);
                JSONObject customDataJsonObj = new JSONObject(customDataJson);
                if (customDataJsonObj.has("userId")) {
                    userId1 = customDataJsonObj.getString("userId");
                }
                customData = "";
                if (customDataJsonObj.has("customData")) {
                    customData = customDataJsonObj.getString("customData");
                }
                // Example: with customDataJson {"customData":"abc"} and key "K1", customData
                // becomes "abcK1"; without a customData field it is just "K1".
                customData += this.key;
                AdLogger.d("MaxInterstitialAD", "SetCustomData customDataJson userId= [" + userId1 + "],customData=[" + customData + "]");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (IAdListener listener : this.listeners) {
                listener.OnAdGroupLoadStart(this.key);
            }
            // A new id for each load gives that load's custom data its own map entry, which this
            // load's callbacks read through userId.
            userId = StringUtils.generateId();
            setCustomDataFor(InterstitialAdProvider.this, userId, customData);
            maxAd.loadAd();
            //广告收益监听设置
            maxAd.setRevenueListener(this.revenueListener);
        }

        public void show(Activity activity) {
            // Does nothing when the ad is not ready; the key is passed as the placement, together
            // with the custom data stored for the current load's id.
            if (this.isAdReady()) {
                showing = true;
                maxAd.showAd(key, getCustomDataFor(getInstance(), userId));
            }
        }

        public boolean isAdReady() {
            // Any exception from the SDK readiness check counts as not ready.
            try {
                return maxAd != null && maxAd.isReady();
            } catch (Exception ex) {
                return false;
            }
        }
    }
}
