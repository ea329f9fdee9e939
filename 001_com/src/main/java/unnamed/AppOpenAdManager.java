/*
 * Drives Google Mobile Ads app open ads behind the iAdModel interface, used through the shared
 * INSTANCE. LoadAD creates or reuses the state for a key and starts a load. ShowAD shows only when
 * that state holds an ad, and the Is* queries read its flags. Each AdState posts its load and show
 * to the UI thread and receives SDK results through its two callback fields. It then sends every
 * event to its listeners as a ThirdAdReportInfo built by AdEventFactory. After a close or a failed
 * show, reset() clears the state so the next LoadAD requests a fresh ad.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import t.sdk.api.ThirdAdReportInfo;
import t.sdk.tp.ad.IAdListener;
import t.sdk.tp.ad.TenjinSDK;
import t.sdk.tp.ad.iAdModel;
import t.sdk.tp.logic.model.TpAdType;
import com.blankj.utilcode.util.ThreadUtils;

/**
 * App open (splash) ad model, keeping one {@link AdState} per ad key.
 */
public class AppOpenAdManager implements iAdModel {

    /**
     * Raw-typed, so getAdState casts on read. Entries are only added, in LoadAD, so a key keeps
     * its state and listener list from then on.
     */
    public Map adStates = new HashMap<>();

    public static final AppOpenAdManager INSTANCE = new AppOpenAdManager();

    public static AppOpenAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * The first call for a key fixes that state's listener list. A listener passed with a later
     * call for the same key is not added.
     */
    @Override
    public void LoadAD(final Activity activity, String adKey, String adSource, String customDataJson,
                       ViewGroup parentContainer, IAdListener listener) {
        AdState state = getAdState(adKey);
        if (state == null) {
            state = new AdState(adKey, listener);
            adStates.put(adKey, state);
        }
        state.load(activity, customDataJson);
    }

    @Override
    public void CloseAD(String adKey, String adSource) {
    }

    @Override
    public void ShowAD(Activity activity, String adKey, String adSource, ViewGroup parentContainer) {
        // An unknown key is ignored, and AdState.show does nothing until an ad is held. A show
        // before the load finishes therefore produces no callback at all.
        AdState state = getAdState(adKey);
        if (state != null) {
            state.show(activity);
        }
    }

    /**
     * Returns null for a key LoadAD has not seen, which the callers below check for.
     */
    public AdState getAdState(String adKey) {
        if (adStates.containsKey(adKey)) {
            return (AdState) adStates.get(adKey);
        }
        return null;
    }

    /**
     * loading marks a request in flight and a non-null appOpenAd means an ad is ready. showing is
     * set by show and cleared by reset. closed lets the close event be reported once per showing.
     */
    public class AdState {
        public String adKey;
        public AdInfo adInfo;

        public boolean closed = false;
        public boolean loading = false;
        public boolean loaded = false;
        public boolean showing;

        public AppOpenAd appOpenAd = null;

        public List<IAdListener> listeners;

        /**
         * Starts the listener list with the listener from the LoadAD call that created this state;
         * every later event goes to this list.
         */
        public AdState(String adKey, IAdListener listener) {
            this.adKey = adKey;
            if (listeners == null) {
                listeners = new ArrayList();
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        /**
         * A call made while a request is running is ignored, so at most one request runs per
         * state. The request itself runs on the UI thread.
         */
        public void load(final Activity activity, String customDataJson) {
            AdLogger.d("AdmobSplashAD", "Load() called with: key = [" + adKey + "], customDataJson = [" + customDataJson + "]");
            if (loading) return;
            loading = true;
            // loaded is cleared but appOpenAd is kept, so requestLoad replays an ad already held
            // instead of asking the SDK again.
            loaded = false;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestLoad(activity);
                }
            });
        }

        /**
         * Returns the state to unloaded so the next load requests a fresh ad. Callers must read
         * appOpenAd before calling this, as the close and show-failure callbacks do.
         */
        public void reset() {
            appOpenAd = null;
            showing = false;
            loaded = false;
            loading = false;
        }

        /**
         * Does nothing unless an ad is held. closed is cleared here so the previous showing's
         * guard does not swallow this showing's dismiss.
         */
        public void show(final Activity activity) {
            if (isLoaded()) {
                closed = false;
                showing = true;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAd(activity);
                    }
                });
            }
        }

        public boolean isLoaded() {
            return appOpenAd != null;
        }

        /**
         * Runs when AppOpenAd.load finishes, and is also called directly by requestLoad to replay
         * a held ad. It stores the ad, clears loading and notifies every listener.
         */
        public AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AdLogger.info("onSplashADLoaded:" + adKey);
                appOpenAd = ad;
                loading = false;
                loaded = true;
                for (IAdListener listener : listeners) {
                    listener.OnAdLoad(adKey, AdEventFactory.create(adKey, ad.getResponseInfo(), TpAdType.AppOpen, adInfo));
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                AdLogger.d("AdmobSplashAD", "onSplashADAdFailed() called with: adError = [" + adError + "]");
                AdLogger.info(String.format("onSplashADLoadFailure:%s, error:%s",
                        adKey, adError.getMessage()));

                // loading is cleared so a later LoadAD can retry. This path only follows a real
                // request, made when no ad was held, so IsAdLoaded stays false.
                loading = false;

                for (IAdListener listener : listeners) {
                    listener.OnAdFail(adKey, adError.getMessage());
                }
            }
        };

        /**
         * Notifies listeners that a load started, then either requests an ad with a default
         * AdRequest or, when one is held, calls onAdLoaded directly. Example: a second LoadAD
         * after a successful load, before any show, skips the request and reports OnAdLoad with
         * the same ad.
         */
        public final void requestLoad(Activity activity) {
            for (IAdListener listener : listeners) {
                listener.OnAdGroupLoadStart(adKey);
            }
            if (!isLoaded()) {
                AdRequest request = new AdRequest.Builder().build();
                AppOpenAd.load(activity, adKey, request, loadCallback);
            } else {
                loadCallback.onAdLoaded(appOpenAd);
            }

        }

        /**
         * Passes the paid-event value, with the current ad, to TenjinSDK.trackAdImpression.
         */
        public final void onPaidEvent(AdValue value) {
            TenjinSDK.trackAdImpression(appOpenAd, value);
        }

        /**
         * Runs on the UI thread with appOpenAd non-null, which show ensures. Both listeners are
         * attached before show() so no event from this showing is missed.
         */
        public final void showAd(Activity activity) {
            // 所有的回调事件在这里监听
            appOpenAd.setFullScreenContentCallback(fullScreenCallback);
            appOpenAd.setOnPaidEventListener(value -> onPaidEvent(value));
            appOpenAd.show(activity);
        }

        /**
         * Each handler builds its report from appOpenAd, so the ad must still be set when the
         * handler runs.
         */
        public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdLogger.info("onSplashADClicked:" + adKey);
                for (IAdListener listener : listeners) {
                    listener.OnAdClick(adKey, AdEventFactory.create(adKey, appOpenAd.getResponseInfo(), TpAdType.AppOpen, adInfo));
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // A second dismiss for the same showing is logged and dropped, so listeners get
                // OnAdClose only once.
                if (closed) {
                    AdLogger.info("onSplashADClosed:" + adKey + " is Already Closed!");
                    return;
                }
                closed = true;
                AdLogger.info("onSplashADClosed:" + adKey + " isRewarded:true");
                // Built before reset() because reset nulls appOpenAd, and calling getResponseInfo
                // on null would throw NullPointerException. Listeners always receive true as the
                // close flag.
                ThirdAdReportInfo adInfo = AdEventFactory.create(adKey, appOpenAd.getResponseInfo(), TpAdType.AppOpen, AdState.this.adInfo);
                reset();
                for (IAdListener listener : listeners) {
                    listener.OnAdClose(adKey, adInfo, true);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                AdLogger.info(String.format("onSplashADShowFailure:%s, error:%s",
                        adKey, adError.getMessage()));
                // Built before reset() for the same reason as on dismiss. The state is then
                // unloaded, so another load is needed before the next show.
                ThirdAdReportInfo adInfo = AdEventFactory.create(adKey, appOpenAd.getResponseInfo(), TpAdType.AppOpen, AdState.this.adInfo);
                reset();
                for (IAdListener listener : listeners) {
                    listener.OnAdImpressionFaild(adKey, adInfo, adError.getMessage());
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                // Cleared again at impression so the dismiss that follows is reported.
                closed = false;
                ThirdAdReportInfo adInfo = AdEventFactory.create(adKey, appOpenAd.getResponseInfo(), TpAdType.AppOpen, AdState.this.adInfo);
                AdLogger.d("AdmobSplashAD", "onSplashADAdPlayStart: " + adInfo);
                AdLogger.info("onSplashADStarted:" + adKey + "\nAdInfo:" + adInfo);

                for (IAdListener listener2 : listeners) {
                    listener2.OnAdImpression(adKey, adInfo);
                }

            }
        };

    }

    /**
     * False for unknown keys; otherwise the flag that load sets and that either load callback or
     * reset clears.
     */
    @Override
    public boolean IsADLoading(String adKey, String adSource) {
        AdState state = getAdState(adKey);
        if (state != null) {
            return state.loading;
        }
        return false;
    }

    /**
     * True only while an ad is held, that is from onAdLoaded until the reset after a close or a
     * failed show.
     */
    @Override
    public boolean IsAdLoaded(String adKey, String adSource) {
        AdState state = getAdState(adKey);
        return state != null && state.isLoaded();
    }

    /**
     * showing stays true from show until reset; neither the impression nor the click handler
     * changes it.
     */
    @Override
    public boolean IsAdShowing(String adKey, String adSource) {
        AdState state = getAdState(adKey);
        if (state != null) {
            return state.showing;
        }
        return false;
    }

}
