/*
 * Implements iAdModel for AppLovin MAX app-open ads, keeping one SplashState per ad location in a
 * map on a singleton. LoadAD creates a state the first time a location is used and asks it to
 * load. ShowAD and the three status queries read or act on that state, and the adID argument is
 * ignored everywhere. Each state builds its MaxAppOpenAd on the UI thread. The MAX callbacks
 * update its loading, loaded, showing and closed flags and forward each event to the registered
 * IAdListener list. A close or a display failure destroys the ad through reset, so the next LoadAD
 * builds a new one.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import t.sdk.api.ThirdAdReportInfo;
import t.sdk.tp.ad.IAdListener;
import t.sdk.tp.ad.TenjinSDK;
import t.sdk.tp.ad.iAdModel;
import t.sdk.tp.ad.max.MaxMgr;
import com.blankj.utilcode.util.ThreadUtils;

public class AppOpenAdProvider implements iAdModel {
    public static final AppOpenAdProvider INSTANCE = new AppOpenAdProvider();
    /**
     * Keyed by adLoc, which loadAd also passes to MaxAppOpenAd as the ad unit ID.
     */
    public Map<String, SplashState> adStates = new HashMap<>();

    public static AppOpenAdProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean IsAdLoaded(String adLoc, String adID) {
        SplashState state = getState(adLoc);
        return state != null && state.isAdReady();
    }

    @Override
    public void CloseAD(String adLoc, String adID) {

    }

    /**
     * The listener is registered only when the state is first created. A later LoadAD for the same
     * adLoc with a different listener does not add it, so the first caller's listener keeps
     * receiving every event.
     */
    @Override
    public void LoadAD(Activity act, String adLoc, String adID, String customData, ViewGroup container, IAdListener listener) {
        SplashState state = getState(adLoc);
        if (state == null) {
            state = new SplashState(adLoc, listener);
            adStates.put(adLoc, state);
        }
        state.load(customData);
    }

    @Override
    public boolean IsADLoading(String adLoc, String adID) {
        SplashState state = getState(adLoc);
        return state != null && state.loading;
    }


    @Override
    public boolean IsAdShowing(String adLoc, String adID) {
        SplashState state = getState(adLoc);
        return state != null && state.showing;
    }

    @Override
    public void ShowAD(Activity act, String adLoc, String adID, ViewGroup container) {
        SplashState state = getState(adLoc);
        if (state != null) {
            state.show();
        }
    }

    /**
     * Returns null for a location that was never loaded; each caller treats null as not loaded,
     * not loading and not showing.
     */
    public SplashState getState(String adLoc) {
        if (adStates.containsKey(adLoc)) {
            return adStates.get(adLoc);
        }
        return null;
    }

    /**
     * Inner class that reads the outer singleton's context only through MaxMgr.inst; all of its
     * flags are changed either by its own methods or by the MAX listener below.
     */
    public class SplashState {
        public boolean closed = false;
        public boolean loading = false;
        public boolean loaded = false;
        public boolean showing;
        public MaxAppOpenAd appOpenAd = null;
        /**
         * A raw list read through IAdListener casts; only the constructor adds to it, and it adds
         * only IAdListener instances.
         */
        public List listeners;
        public String key;

        public SplashState(String key, IAdListener listener) {
            this.key = key;
            if (this.listeners == null) {
                this.listeners = new ArrayList();
            }
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }

        /**
         * Destroys and drops the MAX ad so that the next loadAd creates a new one. closed is not
         * touched here; show and onAdDisplayed clear it.
         */
        public void reset() {
            if (appOpenAd != null) {
                appOpenAd.destroy();
                appOpenAd = null;
            }
            showing = false;
            loaded = false;
            loading = false;
        }

        /**
         * Skips the request when an ad is ready or a load is in flight. loading is set before the
         * work is posted to the UI thread, so a second call that arrives before loadAd runs is
         * also blocked. customData is used only in the log line.
         */
        public void load(String customData) {
            AdLogger.debug("MaxSplashAD", String.format("Load() called with: key = [%s], customDataJson = [%s]", key, customData));
            if (!isAdReady() && !loading) {
                loading = true;
                loaded = false;
                ThreadUtils.runOnUiThread(SplashState.this::loadAd);
            }

        }

        /**
         * Any exception from isReady is swallowed and read as not ready.
         */
        public boolean isAdReady() {
            try {
                return appOpenAd != null && appOpenAd.isReady();
            } catch (Exception exception) {
                return false;
            }
        }

        /**
         * Runs on the UI thread and reuses the existing ad object if there is one. Listeners hear
         * OnAdGroupLoadStart before the MAX request starts, and the revenue listener is attached
         * after loadAd is called.
         */
        public final void loadAd() {
            if (null == this.appOpenAd) {
                this.appOpenAd = new MaxAppOpenAd(key, MaxMgr.inst);
                this.appOpenAd.setListener(adListener);
            }
            for (IAdListener listener : (List<IAdListener>) listeners) {
                listener.OnAdGroupLoadStart(key);
            }

            this.appOpenAd.loadAd();
            this.appOpenAd.setRevenueListener(revenueListener);
        }

        /**
         * When no ad is ready this does nothing and no listener is told.
         */
        public void show() {
            if (isAdReady()) {
                closed = false;
                showing = true;
                appOpenAd.showAd();
            }
        }

        /**
         * Forwards each paid-revenue event for this ad to TenjinSDK.trackAdImpression.
         */
        public MaxAdRevenueListener revenueListener = new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                TenjinSDK.trackAdImpression(ad);
            }
        };

        public MaxAdListener adListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                AdLogger.verbose("onSplashADLoaded:" + key);
                // After a successful load, loading is false, so later load calls are held back by
                // isAdReady instead.
                loading = false;
                loaded = true;
                for (IAdListener listener : (List<IAdListener>) listeners) {
                    listener.OnAdLoad(key, AdInfoConverter.convert(maxAd));
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                // Clearing closed here lets the next onAdHidden go through to listeners.
                closed = false;
                //通知第三方广告上报信息
                ThirdAdReportInfo reportInfo = AdInfoConverter.convert(maxAd);
                AdLogger.debug("MaxSplashAD", "onSplashADAdPlayStart: " + reportInfo);
                AdLogger.verbose("onSplashADStarted:" + key + "\nAdInfo:" + reportInfo);

                for (IAdListener listener : (List<IAdListener>) listeners) {
                    listener.OnAdImpression(key, reportInfo);
                }
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                // Guards against repeated hidden callbacks, so listeners get OnAdClose only once
                // per display.
                if (closed) {
                    AdLogger.verbose("onSplashADClosed:" + key + " is Already Closed!");
                    return;
                }
                closed = true;

                // App-open closes always report isRewarded as true.
                boolean isRewarded = true;
                AdLogger.verbose("onSplashADClosed:" + key + " isRewarded:" + isRewarded);
                // reset runs before listeners are told, so a listener that calls LoadAD from
                // OnAdClose finds appOpenAd null and loading false, and a new ad is built.
                reset();
                for (IAdListener listener : (List<IAdListener>) listeners) {
                    listener.OnAdClose(key, AdInfoConverter.convert(maxAd), isRewarded);
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                AdLogger.verbose("onSplashADClicked:" + key);
                for (IAdListener listener : (List<IAdListener>) listeners) {
                    listener.OnAdClick(key, AdInfoConverter.convert(maxAd));
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                AdLogger.debug("MaxSplashAD", "onSplashADAdFailed() called with: adError = [" + maxError + "]");

                AdLogger.verbose(String.format("onSplashADLoadFailure:%s, error:%s, platform[%s]:%s", key, maxError.getMessage(), maxError.getMediatedNetworkErrorCode(), maxError.getMediatedNetworkErrorMessage()));
                // Only loading is cleared and the ad object is kept, so the next load reuses it
                // and calls loadAd on it again.
                loading = false;
                for (IAdListener listener : (List<IAdListener>) listeners) {
                    listener.OnAdFail(key, maxError.getMessage());
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                // Destroys the ad without setting closed, then reports the failure to every
                // listener through OnAdImpressionFaild.
                reset();
                for (IAdListener listener : (List<IAdListener>) listeners) {
                    listener.OnAdImpressionFaild(key, AdInfoConverter.convert(maxAd), maxError.getMessage());
                }
            }
        };
    }

}
