/*
 * Keeps one interstitial-style native ad slot per ad unit id inside a single shared instance and
 * shows each ad in TopOnInterstitialNativeActivity. LoadAD first reads optional skip targets from
 * the custom data, then creates the slot on first use and starts a load, and the SDK network
 * listener stores the result and notifies the registered IAdListeners. ShowAD starts the activity
 * with a skip flag, and the impression, click, dislike and close paths then report to the same
 * listeners. One random seed per instance is compared with per-network targets to work out the
 * skip flag sent with each event. Closing releases the shown ad and promotes any ad that finished
 * loading while it was on screen.
 */
package t.sdk.ad.topon;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.nativead.api.NativeAd;
import com.torvolia.nativead.api.TUNative;
import com.torvolia.nativead.api.TUNativeAdView;
import com.torvolia.nativead.api.TUNativeDislikeListener;
import com.torvolia.nativead.api.TUNativeEventListener;
import com.torvolia.nativead.api.TUNativeNetworkListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import t.sdk.tp.ad.IAdListener;
import t.sdk.tp.ad.TenjinSDK;
import t.sdk.tp.ad.iAdModel;

import unnamed.RandomUtils;

import unnamed.AdLogger;
import unnamed.AdInfoConverter;
import unnamed.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;

public class TopOnInterstitialNativeAd implements iAdModel {
    private static final TopOnInterstitialNativeAd instance = new TopOnInterstitialNativeAd();
    /**
     * -1 means no seed has been drawn yet; the first CheckSkipSeed call draws it once and it is
     * kept for the life of the instance, so every event from a session uses the same seed.
     */
    private int SkipSeed = -1;
    /**
     * Maps ad unit id to its InterstitialSlot; getSlot returns null for ids that were never
     * loaded, and every public query treats that as false or does nothing.
     */
    private Map slots = new HashMap();
    /**
     * Maps network firm id to a skip threshold; loadSlot replaces the whole map rather than
     * merging into it.
     */
    private Map SkipTargets = new HashMap();

    public TopOnInterstitialNativeAd() {
    }

    public static TopOnInterstitialNativeAd getInstance() {
        return instance;
    }

    // Networks without a configured target always allow skipping; otherwise the random seed decides.
    private boolean CheckSkipSeed(int networkFirmId) {
        if (this.SkipSeed == -1) {
            this.SkipSeed = RandomUtils.randomInt(0, 99);
        }
        // The int id is autoboxed to Integer, which matches the Integer keys that loadSlot parses,
        // so lookups hit entries loaded from JSON.
        if (this.SkipTargets.containsKey(networkFirmId)) {
            Integer num = (Integer) this.SkipTargets.get(networkFirmId);
            Objects.requireNonNull(num);
            AdLogger.debug("TopOnInterstitialNativeAD", "[TopOnInterstitialNativeAD]CheckIsSkipModel SkipSeed=" + this.SkipSeed + " target=" + num);
            return this.SkipSeed < num.intValue();
        }
        return true;
    }

    /**
     * Does nothing for an unknown ad unit or a slot that is not on screen, so a repeated CloseAD
     * is harmless.
     */
    private void CloseAd(String adUnitId) {
        InterstitialSlot s = this.getSlot(adUnitId);
        if (s != null && s.isShowing()) {
            s.close();
        }
    }

    /**
     * Targets are parsed before the slot loads, so the skip flag reported in the load callback
     * already uses the new targets.
     */
    private void loadSlot(String adUnitId, String customDataJson, Activity activity, IAdListener listener) {
        String customData;
        InterstitialSlot s = this.getSlot(adUnitId);
        AdLogger.debug("TopOnInterstitialNativeAD", "[TopOnInterstitialNativeAD]Load: customDataJson:" + customDataJson);
        if (!StringUtils.isEmpty(customDataJson)) {
            try {
                AdLogger.debug("TopOnInterstitialNativeAD", "[TopOnInterstitialNativeAD]Trying to parse JSON");
                // Expected shape is an outer object whose "customData" value is itself a JSON map
                // string, e.g. {"customData":"{\"8\":30}"}, which gives SkipTargets {8=30}.
                JSONObject json = new JSONObject(customDataJson);
                if (json.has("customData")) {
                    customData = json.getString("customData");
                } else {
                    customData = "";
                }
                AdLogger.debug("TopOnInterstitialNativeAD", "[TopOnInterstitialNativeAD]Parsed JSON successfully, customData: " + customData);
                if (this.SkipTargets != null) {
                    AdLogger.debug("TopOnInterstitialNativeAD", "[TopOnInterstitialNativeAD]Converting JSON to Map");
                    // This replaces the whole map with the parsed "customData" value. If parsing
                    // throws or yields nothing, the previous map is kept.
                    Map parsed = (Map) GsonUtils.fromJson(customData, GsonUtils.getMapType(Integer.class, Integer.class));
                    if (parsed != null) {
                        this.SkipTargets = parsed;
                    }
                    AdLogger.debug("TopOnInterstitialNativeAD", "[TopOnInterstitialNativeAD]Converted JSON to Map successfully,");
                }
            } catch (Exception e) {
                // Any parse failure is only logged, and loading still goes ahead with the previous
                // targets.
                AdLogger.debug("TopOnInterstitialNativeAD", "[TopOnInterstitialNativeAD]Error in parsing JSON or converting to Map: " + e.getMessage());
            }
        } else {
            AdLogger.debug("TopOnInterstitialNativeAD", "[TopOnInterstitialNativeAD]customDataJson is empty or null");
        }
        // The listener is only registered when the slot is first created; later LoadAD calls for
        // the same ad unit with another listener do not add it.
        if (s == null) {
            s = new InterstitialSlot(activity, adUnitId, listener);
            this.slots.put(adUnitId, s);
        }
        s.startLoad();
    }

    private void showSlot(String adUnitId, Activity activity, String posName) {
        InterstitialSlot s = this.getSlot(adUnitId);
        // A show request while the slot's ad is on screen is ignored.
        if (s != null && !s.isShowing()) {
            s.show(activity, posName);
        }
    }

    public static void show(TopOnInterstitialNativeAd ad, String adUnitId, Activity activity, String posName) {
        ad.showSlot(adUnitId, activity, posName);
    }

    public static void load(TopOnInterstitialNativeAd ad, String adUnitId, String customDataJson, Activity activity, IAdListener listener) {
        ad.loadSlot(adUnitId, customDataJson, activity, listener);
    }

    public static boolean checkSkipModel(TopOnInterstitialNativeAd ad, int networkFirmId) {
        return ad.CheckSkipSeed(networkFirmId);
    }

    @Override
    public void CloseAD(String AdUnitId, String customdata) {
        // Posted to the UI thread because closing finishes the activity and destroys the native
        // ad.
        ThreadUtils.runOnUiThread(() -> {
            this.CloseAd(AdUnitId);
        });
    }

    @Override
    public boolean IsADLoading(String AdUnitId, String customdata) {
        InterstitialSlot s = this.getSlot(AdUnitId);
        boolean loading = false;
        if (s != null) {
            // True from startLoad until the load succeeds, fails or the slot is released.
            loading = s.loading;
        }
        return loading;
    }

    @Override
    public boolean IsAdLoaded(String AdUnitId, String customdata) {
        InterstitialSlot s = this.getSlot(AdUnitId);
        // Only the current nativeAd counts; an ad held in nextAd while another is showing is not
        // reported as loaded until the close promotes it.
        return s != null && s.hasNativeAd();
    }

    @Override
    public boolean IsAdShowing(String AdUnitId, String customdata) {
        InterstitialSlot s = this.getSlot(AdUnitId);
        boolean showing = false;
        if (s != null && s.isShowing()) {
            showing = true;
        }
        return showing;
    }

    @Override
    public void LoadAD(Activity activity, String AdUnitId, String groupName, String customDataJson, ViewGroup viewGroup, IAdListener iAdListener) {
        load(this, AdUnitId, customDataJson, activity, iAdListener);
    }

    @Override
    public void ShowAD(Activity activity, String AdUnitId, String posName, ViewGroup viewGroup) {
        show(this, AdUnitId, activity, posName);
    }

    public InterstitialSlot getSlot(String adUnitId) {
        if (this.slots.containsKey(adUnitId)) {
            return (InterstitialSlot) this.slots.get(adUnitId);
        } else {
            return null;
        }
    }


    /**
     * Per-ad-unit state: the SDK loader, the current and queued ads, the flags that gate show and
     * close, and the listeners that get every event.
     */
    public class InterstitialSlot  {
        /**
         * Set by show for non-express ads and cleared by onClose or releaseAd; while set, new
         * loads go to nextAd instead of replacing the visible ad.
         */
        private boolean showing;
        public TUNative nativeLoader;
        /**
         * Set on close or release and cleared by show, so a second close callback for the same
         * display is only logged.
         */
        private boolean closed;
        /**
         * Info from the latest impression or click, used when close() supplies no info.
         */
        private TUAdInfo adInfo;
        private List listeners;
        public String adUnitId;
        public NativeAd nativeAd;
        /**
         * An ad that finished loading while another was showing; releaseAd moves it into nativeAd.
         */
        private NativeAd nextAd;

        boolean loading = false;


        boolean pendingLoad = false;



        /**
         * listeners has no initializer, so it is created here and starts with the single listener
         * passed in.
         */
        public InterstitialSlot(Activity activity, String uId, IAdListener listener) {
            if (this.listeners == null) {
                this.listeners = new ArrayList();
            }
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
            this.adUnitId = uId;
            this.initNative(activity);
        }

        /**
         * Order matters: mark closed, finish the activity, release the ad (promoting nextAd), then
         * notify listeners, so a listener that checks IsAdLoaded or reloads sees the state after
         * the close.
         */
        private void onClose(TUAdInfo info) {
            if (this.closed) {
                AdLogger.log("onInterstitialNativeADClosed:" + this.adUnitId + " is Already Closed!");
                return;
            }
            this.closed = true;
            this.showing = false;
            // close() passes null, so the info stored at impression or click is used instead, or
            // the ad's own info when it closes before either.
            if (info == null) {
                info = this.adInfo;
            }
            if (info == null && this.nativeAd != null) {
                info = this.nativeAd.getAdInfo();
            }
            AdLogger.log("onInterstitialNativeClose:" + this.adUnitId);
            if (TopOnInterstitialNativeActivity.getInstance() != null) {
                TopOnInterstitialNativeActivity.getInstance().closeActivity();
            }
            this.releaseAd();
            // The skip flag is worked out from the network of the ad that was closed, using the
            // same seed as its earlier events.
            boolean CheckSkipSeed = TopOnInterstitialNativeAd.this.CheckSkipSeed(info.getNetworkFirmId());
            for (Object listener : this.listeners) {
                ((IAdListener) listener).OnAdClose(this.adUnitId, AdInfoConverter.convert(info, CheckSkipSeed), false);
            }
        }

        /**
         * Example: ad A on screen, B loads into nextAd; on release A is destroyed, nativeAd
         * becomes B and nextAd becomes null, so IsAdLoaded is true again without a new load.
         */
        private void releaseAd() {
            this.loading = false;
            this.closed = true;
            this.showing = false;
            if (this.nativeAd != null) {
                this.nativeAd.destory();
                this.nativeAd = null;
            }
            this.nativeAd = this.nextAd;
            this.nextAd = null;
        }

        private void showNativeActivity(Activity activity, String posName) {
            // The skip flag is fixed at show time and passed to the activity as an intent extra
            // together with the unit id and placement name.
            boolean CheckSkipSeed = checkSkipModel(getOuterAd(),this.nativeAd.getAdInfo().getNetworkFirmId());

            Intent intent = new Intent(activity, TopOnInterstitialNativeActivity.class);
            intent.putExtra("InterNativeAdUnitId", this.adUnitId);
            intent.putExtra("InterNativeAdPosName", posName);
            intent.putExtra("InterNativeAdHasSkip", CheckSkipSeed);
            AdLogger.debug("InterstitialNativeInfo", "[TopOnInterstitialNativeAD]Show InterNativeAd: hasSkip=" + CheckSkipSeed);
            activity.startActivity(intent);
        }

        public void close() {
            // Passing null makes onClose fall back to the stored adInfo or the ad's own info.
            this.onClose(null);
        }

        public void initNative(Activity activity) {
            // Field initializers, including networkListener, run before the constructor body, so
            // the listener is already set when the constructor calls this.
            this.nativeLoader = new TUNative(activity, this.adUnitId, this.networkListener);
        }

        public boolean isShowing() {
            return this.showing;
        }

        public void show(Activity activity, String posName) {
            if (this.nativeAd != null) {
                // Listeners are attached at each show because a promoted or newly loaded ad object
                // has none yet.
                this.nativeAd.setNativeEventListener(this.eventListener);
                this.nativeAd.setDislikeCallbackListener(this.dislikeListener);
                // Express native ads are not shown; showing stays false and no activity starts.
                if (!this.nativeAd.isNativeExpress()) {
                    this.closed = false;
                    this.showing = true;

                    // The activity is started on the UI thread because show can be reached from
                    // other threads.
                    ThreadUtils.runOnUiThread(() -> {
                        this.showNativeActivity(activity, posName);
                    });
                }
            }
        }

        public void requestAd() {
            // Sends a request directly, without the start notification, loading flag or
            // screen-size extras that startLoad sets.
            this.nativeLoader.makeAdRequest();
        }
        private TUNativeNetworkListener networkListener = new TUNativeNetworkListener() {

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // Listeners are told about the failure first, and then, unless an ad is on screen,
                // the slot is reset so it can be loaded again.
                AdLogger.log("onInterstitialNativeFailed:" + InterstitialSlot.this.adUnitId + ",msg:" + adError.getDesc());
                InterstitialSlot.this.loading = false;
                for (Object listener : InterstitialSlot.this.listeners) {
                    ((IAdListener) listener).OnAdFail(InterstitialSlot.this.adUnitId, adError.getDesc());
                }
                if (!InterstitialSlot.this.showing) {
                    // If an ad is on screen the failure leaves it alone, so a failed background
                    // load does not destroy the visible ad.
                    InterstitialSlot.this.releaseAd();
                }
            }

            // The loaded ad is taken from the loader and kept for show; while an ad is on screen it
            // waits until that ad is released.
            @Override
            public void onNativeAdLoaded() {
                NativeAd loaded = InterstitialSlot.this.nativeLoader.getNativeAd();
                if (InterstitialSlot.this.showing) {
                    // The ad on screen keeps its place; the new one waits in nextAd until release
                    // promotes it.
                    InterstitialSlot.this.nextAd = loaded;
                } else {
                    InterstitialSlot.this.nativeAd = loaded;
                }
                InterstitialSlot.this.loading = false;
                TUAdInfo info = loaded.getAdInfo();
                boolean CheckSkipSeed = TopOnInterstitialNativeAd.this.CheckSkipSeed(info.getNetworkFirmId());
                AdLogger.log("onInterstitialNativeLoaded:" + InterstitialSlot.this.adUnitId);
                for (Object listener : InterstitialSlot.this.listeners) {
                    ((IAdListener) listener).OnAdLoad(InterstitialSlot.this.adUnitId, AdInfoConverter.convert(info, CheckSkipSeed));
                }
            }
        };

        public boolean hasNativeAd() {
            return nativeAd != null;
        }

        private TUNativeDislikeListener dislikeListener = new TUNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(TUNativeAdView tuNativeAdView, TUAdInfo adInfo) {
                // Closing via the dislike button passes the SDK's info, so the close report uses
                // that ad's network.
                InterstitialSlot.this.onClose(adInfo);
            }
        };
        private TUNativeEventListener eventListener = new TUNativeEventListener() {
            @Override
            public void onAdImpressed(TUNativeAdView tuNativeAdView, TUAdInfo adInfo) {
                // Stored so that a later close() with no info can still report this ad's network.
                InterstitialSlot.this.adInfo = adInfo;
                TenjinSDK.trackAdImpression(adInfo);
                boolean CheckSkipSeed = TopOnInterstitialNativeAd.this.CheckSkipSeed(adInfo.getNetworkFirmId());
                if (TopOnInterstitialNativeActivity.getInstance() != null) {
                    // The activity's countdown starts at impression rather than at launch, so it
                    // runs only once the ad is actually displayed.
                    TopOnInterstitialNativeActivity.getInstance().startCountdown();
                }
                AdLogger.log("onInterstitialNativeShow:" + InterstitialSlot.this.adUnitId);
                for (Object listener : InterstitialSlot.this.listeners) {
                    ((IAdListener) listener).OnAdImpression(InterstitialSlot.this.adUnitId, AdInfoConverter.convert(adInfo, CheckSkipSeed));
                }
            }

            @Override
            public void onAdClicked(TUNativeAdView tuNativeAdView, TUAdInfo adInfo) {
                InterstitialSlot.this.adInfo = adInfo;
                boolean CheckSkipSeed = TopOnInterstitialNativeAd.this.CheckSkipSeed(adInfo.getNetworkFirmId());
                AdLogger.log("onInterstitialNativeClicked:" + InterstitialSlot.this.adUnitId);
                for (Object listener : InterstitialSlot.this.listeners) {
                    ((IAdListener) listener).OnAdClick(InterstitialSlot.this.adUnitId, AdInfoConverter.convert(adInfo, CheckSkipSeed));
                }
            }

            @Override
            public void onAdVideoStart(TUNativeAdView tuNativeAdView) {
                // Video progress events are only logged and not forwarded to listeners.
                AdLogger.verbose("onAdVideoStart");
            }

            @Override
            public void onAdVideoProgress(TUNativeAdView tuNativeAdView, int i) {
                AdLogger.verbose("onAdVideoProgress:" + i);
            }

            @Override
            public void onAdVideoEnd(TUNativeAdView tuNativeAdView) {
                AdLogger.verbose("onAdVideoEnd");
            }
        };

        /**
         * Every call notifies listeners of a load start, even when the ad then comes from the
         * cache.
         */
        public void startLoad() {
            AdLogger.log("onInterstitialNativeCallLoad:" + this.adUnitId);
            this.pendingLoad = false;
            this.loading = true;
            for (Object listener : this.listeners) {
                ((IAdListener) listener).OnAdGroupLoadStart(this.adUnitId);
            }
            // When the SDK holds a valid cached ad, no request is made and the load callback runs
            // at once, taking that ad from the loader.
            if (CollectionUtils.isEmpty(this.nativeLoader.checkValidAdCaches())) {
                HashMap hashMap = new HashMap();
                // Screen width and height in pixels are passed as local extras under key_width and
                // key_height so the requested ad is sized to the full screen.
                hashMap.put("key_width", ScreenUtils.getScreenWidth());
                hashMap.put("key_height", ScreenUtils.getScreenHeight());
                this.nativeLoader.setLocalExtra(hashMap);
                this.nativeLoader.makeAdRequest();
                return;
            }
            this.networkListener.onNativeAdLoaded();
        }

        /**
         * Lets slot code reach the enclosing instance through the static helpers such as
         * checkSkipModel.
         */
        final TopOnInterstitialNativeAd getOuterAd() {
            return TopOnInterstitialNativeAd.this;
        }

        /**
         * These static helpers let code outside the slot read its listeners, set its ad info,
         * trigger a dislike close or release it.
         */
        public static List getListeners(InterstitialSlot slot) {
            return slot.listeners;
        }

        public static void setAdInfo(InterstitialSlot slot, TUAdInfo info) {
            slot.adInfo = info;
        }

        public static void handleDislikeClose(InterstitialSlot slot, TUAdInfo info) {
            slot.onClose(info);
        }

        public static void release(InterstitialSlot slot) {
            slot.releaseAd();
        }
    }

}
