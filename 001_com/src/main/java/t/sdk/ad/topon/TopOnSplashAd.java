/*
 * Manages splash ads per ad unit id: a shared instance keeps one SplashSlot per unit, and each
 * slot wraps a TUSplashAd. LoadAD creates the slot on first use and starts a load on the UI
 * thread, and ShowAD starts TopOnSplashActivity only when the SDK reports the ad as ready.
 * TOSplashAdListener forwards SDK load, show, click, failure and dismiss events to the slot's
 * IAdListeners. A dismiss finishes the activity and destroys the SDK ad, so each display needs a
 * fresh load. CloseAD has no effect; closing comes only from the SDK's dismiss callback.
 */
package t.sdk.ad.topon;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.splashad.api.TUSplashAd;
import com.torvolia.splashad.api.TUSplashAdExtraInfo;
import com.torvolia.splashad.api.TUSplashAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import t.sdk.api.DefaultSplash;
import t.sdk.api.ThirdAdReportInfo;
import t.sdk.tp.ad.IAdListener;
import t.sdk.tp.ad.TenjinSDK;
import t.sdk.tp.ad.iAdModel;
import t.sdk.tp.logic.model.AdLibType;

import unnamed.RemoteConfigManager;
import unnamed.AdLogger;
import unnamed.AdInfoConverter;
import com.blankj.utilcode.util.ThreadUtils;

public class TopOnSplashAd implements iAdModel {

    /**
     * Log tag returned by getTag and used for debug logging in this class.
     */
    private static final String tag = "tp000O00000Oo";
    private static final TopOnSplashAd INSTANCE = new TopOnSplashAd();
    /**
     * Maps ad unit id to its SplashSlot; unknown ids make queries return false and ShowAD do
     * nothing.
     */
    private Map slots = new HashMap();

    public TopOnSplashAd() {
    }

    public static TopOnSplashAd getInstance() {
        return INSTANCE;
    }

    public static String getTag() {
        return tag ;
    }

    @Override
    public void CloseAD(String AdUnitId, String customdata) {
    }

    @Override
    public boolean IsADLoading(String AdUnitId, String customdata) {
        SplashSlot s = this.getSlot(AdUnitId);
        boolean loading = false;
        if (s != null) {
            loading = s.loading;
        }
        return loading;
    }

    @Override
    public boolean IsAdLoaded(String AdUnitId, String customdata) {
        SplashSlot s = this.getSlot(AdUnitId);
        // Readiness comes from the SDK ad itself, so it becomes false once destroy clears
        // splashAd.
        return s != null && s.isAdReady();
    }

    @Override
    public boolean IsAdShowing(String AdUnitId, String customdata) {
        SplashSlot s = this.getSlot(AdUnitId);
        boolean safeToShow = false;
        if (s != null) {
            safeToShow = s.showing;
        }
        return safeToShow;
    }

    @Override
    public void LoadAD(Activity activity, String AdUnitId, String groupName, String customDataJson, ViewGroup viewGroup, IAdListener iAdListener) {
        // The listener is only registered when the slot is first created; later calls with another
        // listener do not add it.
        SplashSlot s = this.getSlot(AdUnitId);
        if (s == null) {
            s = new SplashSlot(AdUnitId, iAdListener);
            this.slots.put(AdUnitId, s);
        }
        s.load(activity, customDataJson);
    }

    @Override
    public void ShowAD(Activity activity, String AdUnitId, String posName, ViewGroup viewGroup) {
        SplashSlot s = this.getSlot(AdUnitId);
        if (s != null) {
            s.show(activity);
        }
    }

    public SplashSlot getSlot(String adUnitId) {
        if (this.slots.containsKey(adUnitId)) {
            return (SplashSlot) this.slots.get(adUnitId);
        } else {
            return null;
        }
    }

    public class SplashSlot {

        /**
         * Guards against a second dismiss for the same display; reset by show and onAdShow.
         */
        boolean closed = false;
        boolean loading = false;
        /**
         * Set by show and cleared by destroy; IsAdShowing reads it directly.
         */
        public boolean showing;
        public boolean pendingLoad = false;
        /**
         * Created on the first load and set to null by destroy, so the load after a dismiss builds
         * a new SDK ad.
         */
        TUSplashAd splashAd = null;

        String adUnitId;
        private List listeners;

        public SplashSlot(String uId, IAdListener listener) {
            this.adUnitId = uId;
            if (this.listeners == null) {
                this.listeners = new ArrayList();
            }
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }

        public static List getListeners(SplashSlot slot) {
            return slot.listeners;
        }


        public class TOSplashAdListener implements TUSplashAdListener {
            public void onAdClick(TUAdInfo info) {
                AdLogger.log("onSplashADClicked:" + SplashSlot.this.adUnitId);
                for (Object listener : SplashSlot.this.listeners) {
                    ((IAdListener) listener).OnAdClick(SplashSlot.this.adUnitId, AdInfoConverter.convert(info));
                }
            }

            /**
             * Order: finish the activity, destroy the ad, then notify listeners (the close is
             * always reported with true), so a listener that reloads gets a new TUSplashAd.
             */
            public void onAdDismiss(TUAdInfo info, TUSplashAdExtraInfo tuSplashAdExtraInfo) {
                if (SplashSlot.this.closed) {
                    AdLogger.log("onSplashADClosed:" + SplashSlot.this.adUnitId + " is Already Closed!");
                    return;
                }
                SplashSlot.this.closed = true;
                AdLogger.log("onSplashADClosed:" + SplashSlot.this.adUnitId + " isRewarded:" + "true");
                if (TopOnSplashActivity.getInstance() != null) {
                    TopOnSplashActivity.getInstance().finish();
                }
                SplashSlot.this.destroy();
                for (Object listener : SplashSlot.this.listeners) {
                    ((IAdListener) listener).OnAdClose(SplashSlot.this.adUnitId, AdInfoConverter.convert(info), true);
                }
            }

            // The splash ad gives no ad info before it shows, so the load is reported with an
            // empty TopOn report.
            @Override
            public void onAdLoaded(boolean ready) {
                AdLogger.log("onSplashADLoaded:" + SplashSlot.this.adUnitId);
                SplashSlot.this.loading = false;
                for (Object listener : SplashSlot.this.listeners) {
                    ((IAdListener) listener).OnAdLoad(SplashSlot.this.adUnitId, new ThirdAdReportInfo(AdLibType.TopOn));
                }
            }

            @Override
            public void onAdLoadTimeout() {
                AdLogger.debug(getTag(), "onAdLoadTimeout() called with: adError = [" + "AdLoadTimout"+ "]");
            }

            @Override
            public void onNoAdError(AdError adError) {
                AdLogger.debug(getTag(), "onSplashADAdFailed() called with: adError = [" + adError + "]");
                AdLogger.log(String.format("onSplashADLoadFailure:%s, error:%s, platform[%s]:%s", SplashSlot.this.adUnitId, adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                SplashSlot.this.loading = false;
                // Errors with code "1003" are only logged and not passed to listeners, but loading
                // is still cleared so a new load can start.
                if (!adError.getCode().equals("1003")) {
                    for (Object listener : SplashSlot.this.listeners) {
                        ((IAdListener) listener).OnAdFail(SplashSlot.this.adUnitId, adError.getDesc());
                    }
                }
            }

            public void onAdShow(TUAdInfo info) {
                // Cleared here as well as in show, so the dismiss that follows this impression is
                // not dropped.
                SplashSlot.this.closed = false;
                TenjinSDK.trackAdImpression(info);
                ThirdAdReportInfo AdInfo = AdInfoConverter.convert(info);

                AdLogger.debug(getTag(), "onSplashADAdPlayStart: " + AdInfo);
                AdLogger.log("onSplashADStarted:" + SplashSlot.this.adUnitId + "\nAdInfo:" + AdInfo);

                for (Object listener : SplashSlot.this.listeners) {
                    ((IAdListener) listener).OnAdImpression(SplashSlot.this.adUnitId, AdInfo);
                }
                // Once the ad is on screen, the activity's timer is cancelled.
                if (TopOnSplashActivity.getInstance() != null) {
                    TopOnSplashActivity.getInstance().cancelTimer();
                }
            }

        }

        /**
         * One listener object per slot, shared by every TUSplashAd the slot creates.
         */
        TUSplashAdListener splashListener = new TOSplashAdListener();

        private String getTopOnConfig() {
            String config = "";
            // With no splash section in the remote config, an empty config string goes to the SDK.
            DefaultSplash splash = RemoteConfigManager.getConfig().SplashInfo;
            if (splash != null) {
                config = splash.TopOnConfig;
            }
            return config;
        }


        /**
         * The TUSplashAd is created when missing and reused, using the configured TopOn settings and a
         * 5000 ms timeout. If an ad is already ready, loadAd is skipped.
         */
        private void loadSplash(Activity activity) {
            if (this.splashAd == null) {
                this.splashAd = new TUSplashAd(activity, this.adUnitId, this.splashListener, 5000, this.getTopOnConfig());
            }
            for (Object listener : this.listeners) {
                ((IAdListener) listener).OnAdGroupLoadStart(this.adUnitId);
            }
            if (!this.isAdReady()) {
                this.splashAd.loadAd();
            } else {
                // A ready ad is reported through the same callback, so listeners get OnAdLoad and
                // loading is cleared as with a real load.
                this.splashListener.onAdLoaded(true);
            }
        }

        private void startSplashActivity(Activity activity) {
            Intent intent = new Intent(activity, TopOnSplashActivity.class);
            intent.putExtra("SplashAdUnitId", this.adUnitId);
            activity.startActivity(intent);
        }

        public void show(Activity activity) {
            // If the ad is not ready the call does nothing, and showing is left unchanged.
            if(this.isAdReady()) {
                this.closed = false;
                this.showing = true;
                ThreadUtils.runOnUiThread(() -> {
                    this.startSplashActivity(activity);
                });
            }
        }

        public void load(Activity activity, String customDataJson) {
            AdLogger.debug(getTag(), "Load() called with: key = [" + adUnitId + "], customDataJson = [" + customDataJson + "]");
            // While a load is in flight, further calls are ignored. The flag is cleared when the
            // load ends (loaded or failed) or by destroy().
            if (!this.loading) {
                // Set before posting to the UI thread, so a second call made before the post runs
                // is ignored too.
                this.loading = true;
                this.pendingLoad = false;
                ThreadUtils.runOnUiThread(() -> {
                    this.loadSplash(activity);
                });
            }
        }

        /**
         * Destroys the SDK ad, clears the reference and resets the flags. closed is left
         * unchanged so a late dismiss is still ignored.
         */
        public void destroy() {
            TUSplashAd nativeSplashAd = this.splashAd;
            if (nativeSplashAd != null) {
                nativeSplashAd.onDestory();
            }
            this.splashAd = null;
            this.showing = false;
            this.pendingLoad = false;
            this.loading = false;
        }

        public boolean isAdReady() {
            try {
                TUSplashAd nativeSplashAd = this.splashAd;
                if (nativeSplashAd != null) {
                    return nativeSplashAd.isAdReady();
                }
                return false;
            } catch (Exception ignored) {
                return false;
            }

        }

    }

}
