/*
 * Runs native ads as full-screen interstitials, keeping one slot per placement name in a map. A
 * load parses optional JSON skip rates, creates the placement's slot on first use, and asks the
 * Google Mobile Ads AdLoader for an ad. The slot's callbacks store that ad and pass load, fail,
 * click, impression and close events to the slot's IAdListener list. A show needs a loaded ad that
 * is not already showing, and it starts AdmobInterstitialNativeActivity on the UI thread. A close
 * closes that activity, destroys the ad and notifies listeners, so another load must happen before
 * the next show.
 */
package app.sdk.tp.ad.admob;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.blankj.utilcode.util.GsonUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import t.sdk.tp.ad.IAdListener;
import t.sdk.tp.ad.TenjinSDK;
import t.sdk.tp.ad.iAdModel;
import t.sdk.tp.logic.model.TpAdType;

import unnamed.RandomUtils;

import unnamed.AdInfo;
import unnamed.AdEventFactory;
import unnamed.AdLogger;
import unnamed.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;

public class AdmobInterstitialNativeModel implements iAdModel {
    private static final AdmobInterstitialNativeModel INSTANCE = new AdmobInterstitialNativeModel();
    /**
     * Placement name to NativeAdSlot. Entries are added by loadSlot and are never removed here, so
     * a placement keeps its slot, listeners and AdLoader for the life of this instance.
     */
    private Map slots = new HashMap();
    /**
     * Ad type to skip threshold, read by shouldSkip. It starts empty, so every type counts as
     * skippable until a load supplies rates.
     */
    private Map skipRates = new HashMap();

    /**
     * -1 means not rolled yet. Once set, the seed stays the same for this instance, so every skip
     * check gives the same answer until the rate map changes.
     */
    private int skipSeed = -1;

    public AdmobInterstitialNativeModel() {
    }

    /**
     * These static helpers only forward to the private instance methods, which lets the inner slot
     * class reach them through the outer instance.
     */
    public static void showNativeAd(AdmobInterstitialNativeModel instance, String posName, Activity activity, String customData) {
        instance.showSlot(posName, activity, customData);
    }

    public static void loadNativeAd(AdmobInterstitialNativeModel instance, String posName, String customDataJson, Activity activity,IAdListener listener) {
        instance.loadSlot(posName, customDataJson, activity, listener);
    }

    public static boolean isSkipped(AdmobInterstitialNativeModel instance, int target) {
        return instance.shouldSkip(target);
    }

    public static AdmobInterstitialNativeModel getInstance() {
        return INSTANCE;
    }

    private void showSlot(String posName, Activity activity, String customData) {
        NativeAdSlot slot = this.getSlot(posName);
        // A second show while the slot is showing is ignored. A show for an unknown placement does
        // nothing.
        if (slot != null && !slot.isShowing()) {
            slot.show(activity, customData);
        }

    }

    private void loadSlot(String posName, String customDataJson, Activity activity, IAdListener listener) {
        NativeAdSlot slot = this.getSlot(posName);

        AdLogger.debug("AdmobInterstitialNativeAD","[AdmobInterstitialNativeAD]Load: customDataJson:"+customDataJson);
        if (!StringUtils.isEmpty(customDataJson)) {
            try {
                AdLogger.debug("AdmobInterstitialNativeAD","[AdmobInterstitialNativeAD]Trying to parse JSON");
                JSONObject jsonObject = new JSONObject(customDataJson);

                String customData = "";
                if(jsonObject.has("customData")){
                    customData = jsonObject.getString("customData");
                }
                AdLogger.debug("AdmobInterstitialNativeAD","[AdmobInterstitialNativeAD]Parsed JSON successfully, customData: " + customData);
                // The skip-rate map is replaced on every load that carries non-empty JSON. The
                // "customData" field must itself be a JSON object of integer keys to integer
                // rates, such as {"customData":"{\"2\":50}"}. If parsing throws, the assignment is
                // never reached and the previous map stays. If the conversion yields null, the
                // previous map stays as well.
                AdLogger.debug("AdmobInterstitialNativeAD","[AdmobInterstitialNativeAD]Converting JSON to Map");
                Map rates = (Map) GsonUtils.fromJson(customData, GsonUtils.getMapType(Integer.class, Integer.class));
                if (rates != null) {
                    this.skipRates = rates;
                    AdLogger.debug("AdmobInterstitialNativeAD","[AdmobInterstitialNativeAD]Converted JSON to Map successfully,");
                }
            } catch (Exception e) {
                AdLogger.debug("AdmobInterstitialNativeAD","[AdmobInterstitialNativeAD]Error in parsing JSON or converting to Map: " + e.getMessage());
            }
        } else {
            AdLogger.debug("AdmobInterstitialNativeAD","[AdmobInterstitialNativeAD]customDataJson is empty or null");
        }

        if (slot == null) {
            // The activity and listener are used only when the slot is first created. A later load
            // for the same placement reuses the existing slot, so the listener and activity passed
            // then are not registered.
            slot = new NativeAdSlot(activity, posName, listener);
            this.slots.put(posName, slot);
        }

        // The skip rates are replaced before this call, so the skip flag on the load event already
        // uses rates from this request.
        slot.load();
    }

    // A seed in [0, 100) is rolled once; the ad type is skippable when the seed is below its configured rate,
    // or always when no rate is configured for it.
    private boolean shouldSkip(int type) {
        if (this.skipSeed == -1) {
            this.skipSeed = RandomUtils.randomInt(0, 99);
        }

        // Example: with rates {2:50} and seed 37, type 2 gives 37 < 50, so it is skipped. With
        // seed 80 it is not skipped. A type missing from the map is always skipped.
        if (this.skipRates != null && this.skipRates.containsKey(type)) {
            Integer target = (Integer)this.skipRates.get(type);
            AdLogger.debug("AdmobInterstitialNativeAD","[AdmobInterstitialNativeAD]CheckIsSkipModel SkipSeed=" + this.skipSeed + " target=" + target);
            return this.skipSeed < target;
        } else {
            return true;
        }
    }
    private void closeSlot(String posName) {
        NativeAdSlot slot = this.getSlot(posName);
        // Only a showing slot is closed. A close for an idle or unknown placement is silently
        // dropped.
        if (slot != null && slot.isShowing()) {
            slot.close();
        }

    }
    public void CloseAD(String posName, String tag) {
        // Closing is handed to the UI thread rather than run on the calling thread.
        ThreadUtils.runOnUiThread(() -> {
            this.closeSlot(posName);
        });
    }

    public void LoadAD(Activity activity, String posName, String tag, String customData, ViewGroup viewGroup, IAdListener listener) {
        // The tag and viewGroup are ignored. The customData argument is treated as the JSON that
        // carries skip rates.
        loadNativeAd(this, posName, customData, activity, listener);
    }

    public boolean IsADLoading(String posName, String tag) {
        NativeAdSlot slot = this.getSlot(posName);
        // This reads the slot's flag, which load sets and the loaded, failed and destroy paths
        // clear.
        return slot != null ? slot.loading : false;
    }

    public boolean IsAdLoaded(String posName, String tag) {
        NativeAdSlot slot = this.getSlot(posName);
        // True whenever a NativeAd is held, including while it is on screen. The ad is cleared
        // only by a failure or a close.
        return slot != null && slot.hasNativeAd();
    }

    public boolean IsAdShowing(String posName, String tag) {
        NativeAdSlot slot = this.getSlot(posName);
        return slot != null ? slot.isShowing() : false;
    }

    public void ShowAD(Activity activity, String posName, String tag, ViewGroup viewGroup) {
        // The tag becomes the customData for show, which ends up as the activity's position-name
        // extra.
        showNativeAd(this, posName, activity, tag);
    }

    public NativeAdSlot getSlot(String placement) {
        if (this.slots.containsKey(placement)) {
            NativeAdSlot slot = (NativeAdSlot) this.slots.get(placement);
            return slot;
        } else {
            return null;
        }
    }

    public class NativeAdSlot {
        public String placement;
        public NativeAd nativeAd;
        public AdLoader loader;
        /**
         * Set true in load and false when an ad arrives, when loading fails, or when the ad is
         * destroyed.
         */
        boolean loading = false;
        boolean loadCalled = false;
        /**
         * Makes handleClose idempotent. It is cleared by show and set by a close or destroy.
         */
        private boolean closed;
        private boolean showing;
        private List listeners;
        // The loaded ad is kept for show, and every listener hears of it.
        private NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener() {
            public void onNativeAdLoaded(NativeAd nativeAd) {
                NativeAdSlot.this.nativeAd = nativeAd;
                NativeAdSlot.this.loading = false;
                // Type 2 is the skip-rate key used for every event of this ad kind.
                boolean isSkip = isSkipped(AdmobInterstitialNativeModel.this, 2);
                AdLogger.log("onInterstitialNativeLoaded:" + NativeAdSlot.this.placement);
                for (Object listener : NativeAdSlot.this.listeners) {
                    ((IAdListener) listener).OnAdLoad(placement, AdEventFactory.create(placement,
                            nativeAd.getResponseInfo(), TpAdType.InterstitialNative, adInfo, "", isSkip));
                }
            }
        };
        AdListener adListener = new AdListener() {
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                AdLogger.log("onInterstitialNativeFailed:" + NativeAdSlot.this.placement + ",msg:" + loadAdError.getMessage());
                NativeAdSlot.this.loading = false;
                Iterator iterator = NativeAdSlot.this.listeners.iterator();

                while(iterator.hasNext()) {
                    IAdListener listener = (IAdListener)iterator.next();
                    listener.OnAdFail(NativeAdSlot.this.placement, loadAdError.getMessage());
                }

                // Listeners are told of the failure before any previously held ad is destroyed and
                // the flags are reset.
                NativeAdSlot.this.destroyNativeAd();
            }

            public void onAdClicked() {
                super.onAdClicked();
                // Click and impression events read the response info from the held ad, so they
                // expect an ad to be loaded.
                ResponseInfo responseInfo = NativeAdSlot.this.nativeAd.getResponseInfo();
                boolean isSkip = isSkipped(AdmobInterstitialNativeModel.this,2);
                String globalData = "";
                AdLogger.log("onInterstitialNativeClicked:" + NativeAdSlot.this.placement);
                Iterator iterator = NativeAdSlot.this.listeners.iterator();

                while(iterator.hasNext()) {
                    IAdListener listener = (IAdListener)iterator.next();
                    listener.OnAdClick(placement, AdEventFactory.create(placement,
                            responseInfo,
                            TpAdType.InterstitialNative,
                            adInfo,
                            globalData,
                            isSkip));
                }

            }

            public void onAdClosed() {
                // This does nothing beyond the superclass. Close events reach listeners only
                // through handleClose.
                super.onAdClosed();
            }

            public void onAdImpression() {
                super.onAdImpression();
                ResponseInfo responseInfo = NativeAdSlot.this.nativeAd.getResponseInfo();
                // The impression is reported to Tenjin before listeners are notified. The
                // paid-value event is tracked separately through onPaidEvent.
                TenjinSDK.trackAdImpression(responseInfo);
                boolean isSkip = isSkipped(AdmobInterstitialNativeModel.this,2);
                String globalData = "";
                // The countdown starts only if the interstitial activity exists when the
                // impression arrives.
                if(AdmobInterstitialNativeActivity.getInstance() != null){
                    AdmobInterstitialNativeActivity.getInstance().startCountdown();
                }
                AdLogger.log("onInterstitialNativeShow:" + NativeAdSlot.this.placement);
                Iterator iterator = NativeAdSlot.this.listeners.iterator();

                while(iterator.hasNext()) {
                    IAdListener listener = (IAdListener)iterator.next();
                    listener.OnAdImpression(placement, AdEventFactory.create(placement,
                            responseInfo,
                            TpAdType.InterstitialNative,
                            adInfo,
                            globalData,
                            isSkip));
                }

            }
        };
        private AdInfo adInfo;

        public NativeAdSlot(Activity act, String posName, IAdListener listener) {
            if (listeners == null) {
                listeners = new ArrayList();
            }

            // The list is new at this point, so the contains check only matters if the constructor
            // adds again. The listener passed here is the only one the slot ever gets.
            if(!listeners.contains(listener))listeners.add(listener);

            this.placement = posName;
            this.initLoader(act);
        }

        public void initLoader(Activity activity) {
            // The loader is built once per slot and reused for every later request on that
            // placement.
            this.loader = (new com.google.android.gms.ads.AdLoader.Builder(activity, this.placement)).forNativeAd(this.nativeAdListener).withAdListener(this.adListener).build();
        }

        public void show(Activity activity, String customData) {
            if (this.nativeAd != null) {
                // The paid listener is attached at show time, so revenue is tracked only for ads
                // that are actually shown.
                this.nativeAd.setOnPaidEventListener((adValue) -> {
                    this.onPaidEvent(adValue);
                });
                this.closed = false;
                // showing is set before the activity starts, so a quick second show is already
                // rejected by showSlot.
                this.showing = true;
                ThreadUtils.runOnUiThread(() -> {
                    // The activity launch is posted to the UI thread because show may be called
                    // from another thread.
                    this.launchActivity(activity, customData);
                });
            }

        }

        public void load() {
            AdLogger.log("onInterstitialNativeCallLoad:" + this.placement);
            this.loadCalled = false;
            this.loading = true;
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                IAdListener listener = (IAdListener)iterator.next();
                // Listeners hear that a load started even when an ad is already cached.
                listener.OnAdGroupLoadStart(this.placement);
            }

            if (!this.hasNativeAd()) {
                this.loader.loadAd((new AdRequest.Builder()).build());
            } else {
                // If an ad is already held, the loaded callback is replayed at once with the same
                // ad. This fires OnAdLoad synchronously and clears loading without a network
                // request.
                this.nativeAdListener.onNativeAdLoaded(this.nativeAd);
            }

        }

        public boolean hasNativeAd() {
            return this.nativeAd != null;
        }

        private void onPaidEvent(AdValue adValue) {
            // This reports the shown ad together with its AdValue, in addition to the impression
            // tracked in onAdImpression.
            TenjinSDK.trackAdImpression(this.nativeAd, adValue);
        }

        private void destroyNativeAd() {
            this.loading = false;
            this.closed = true;
            this.showing = false;
            if (this.nativeAd != null) {
                // destroy releases the SDK ad. Clearing the reference makes hasNativeAd false, so
                // the next load requests a fresh ad.
                this.nativeAd.destroy();
                this.nativeAd = null;
            }

        }

        private void launchActivity(Activity activity, String customData) {
            // The skip flag is recomputed at launch, so the activity gets the rates current at
            // show time rather than at load time.
            boolean hasSkip = isSkipped(AdmobInterstitialNativeModel.this, 2);
            Intent intent = new Intent(activity, AdmobInterstitialNativeActivity.class);
            // The activity receives the ad unit id (the placement) and the caller's customData
            // under these keys, plus the skip flag.
            intent.putExtra("InterNativeAdUnitId", this.placement);
            intent.putExtra("InterNativeAdPosName", customData);
            intent.putExtra("InterNativeAdHasSkip", hasSkip);
            AdLogger.debug("InterstitialNativeInfo","[AdmobInterstitialNativeAD]Show InterNativeAd: hasSkip=" + hasSkip);
            activity.startActivity(intent);
        }

        public void close() {
            this.handleClose();
        }

        private void handleClose() {
            if (this.closed) {
                AdLogger.log("onInterstitialNativeADClosed:" + this.placement + " is Already Closed!");
            } else {
                this.closed = true;
                this.showing = false;
                // The response info is captured before destroyNativeAd clears nativeAd, because
                // the close event still needs it afterwards.
                ResponseInfo responseInfo = this.nativeAd.getResponseInfo();
                String globalData = "";
                AdLogger.log("onInterstitialNativeClose:" + this.placement);
                if(AdmobInterstitialNativeActivity.getInstance() != null){
                    // The interstitial activity is closed before the ad is destroyed, so the view
                    // is torn down while the ad is still valid.
                    AdmobInterstitialNativeActivity.getInstance().closeActivity();
                }
                this.destroyNativeAd();
                boolean isSkip = isSkipped(AdmobInterstitialNativeModel.this,2);

                Iterator iterator = this.listeners.iterator();

                while(iterator.hasNext()) {
                    IAdListener listener = (IAdListener)iterator.next();
                    // Each listener gets the close event with a constant false as its last
                    // argument.
                    listener.OnAdClose(placement, AdEventFactory.create(placement,
                            responseInfo,
                            TpAdType.InterstitialNative,
                            adInfo,
                            globalData,
                            isSkip), false);
                }

            }
        }

        public boolean isShowing() {
            return this.showing;
        }
    }
}
