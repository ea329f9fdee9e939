/*
 * Starts the Chartboost SDK once per process and passes the outcome to every ad adapter that asked
 * for it. getInstance hands out one shared manager. Under the lock, initSDK takes one of three
 * paths: it answers at once if the SDK has already started, queues the caller's callback if a
 * start is in progress, or sets the initializing flag and calls Chartboost.startWithAppId. On that
 * third path it first applies the CCPA opt-out when the server switch asks for it. The start
 * callback then runs notifySuccess or notifyFailure, which reset the flags, call each queued
 * callback and empty the queue.
 */
package com.torvolia.network.chartboost;

import android.content.Context;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.StartError;
import com.chartboost.sdk.privacy.model.CCPA;
import com.chartboost.sdk.privacy.model.GDPR;
import com.torvolia.core.api.MediationInitCallback;
import com.torvolia.core.api.TUCustomLoadListener;
import com.torvolia.core.api.TUInitMediation;
import com.torvolia.core.api.TUSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartboostTUInitManager extends TUInitMediation {
    private static final String TAG = "ChartboostTUInitManager";
    /**
     * Volatile so the double-checked read in getInstance never sees a partly constructed manager
     * from another thread.
     */
    private static volatile ChartboostTUInitManager instance;
    /**
     * Guards callbacks, initialized and initializing; getInstance synchronizes on the class object
     * instead.
     */
    private final Object lock = new Object();

    /**
     * Callbacks waiting for the current start attempt; created lazily in initSDK, which is the
     * only path that leads to notifySuccess or notifyFailure.
     */
    private List<MediationInitCallback> callbacks;

    /**
     * After a success this stays true, so later initSDK calls answer immediately; a failure sets
     * it false so the next initSDK tries again.
     */
    private volatile boolean initialized;
    private volatile boolean initializing;

    /**
     * Built once at class load and passed to every Interstitial and Rewarded, so Chartboost
     * receives the mediation name with the SDK and network versions.
     */
    public static final Mediation MEDIATION = new Mediation("TOPON", TUSDK.getSDKVersionName(), ChartboostTUConst.getNetworkVersion());

    private ChartboostTUInitManager() {
    }

    public static ChartboostTUInitManager getInstance() {
        if (instance == null) {
            synchronized (ChartboostTUInitManager.class) {
                if (instance == null) {
                    instance = new ChartboostTUInitManager();
                }
            }
        }
        return instance;

    }

    private void notifySuccess() {
        synchronized (lock) {
            initialized = true;
            initializing = false;

            // The flags are set before the loop, so a callback that re-enters initSDK on this
            // thread gets the reentrant lock, sees initialized and is answered at once rather than
            // queued.
            for (int i = 0, size = callbacks.size(); i < size; i++) {
                MediationInitCallback callback = callbacks.get(i);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
            // Emptied so no callback is told twice and the next attempt starts with a fresh queue.
            callbacks.clear();
        }
    }


    private void notifyFailure(String msg) {
        synchronized (lock) {
            initialized = false;
            initializing = false;
            for (int i = 0, size = callbacks.size(); i < size; i++) {
                MediationInitCallback callback = callbacks.get(i);
                if (callback != null) {
                    callback.onFail(msg);
                }
            }
            callbacks.clear();
        }
    }


    /**
     * Tells TopOn how an adapter's cache request ended: loaded, or the load error.
     */
    static void notifyCacheResult(TUCustomLoadListener loadListener, CacheError error) {
        // A missing listener makes the report a no-op.
        if (loadListener == null) {
            return;
        }
        if (error == null) {
            loadListener.onAdCacheLoaded();
        } else {
            // The error code is left empty; the message comes from the CacheError's toString.
            loadListener.onAdLoadError("", error.toString());
        }
    }

    @Override
    public String getNetworkName() {
        return "Chartboost";
    }

    @Override
    public String getNetworkVersion() {
        return ChartboostTUConst.getNetworkVersion();
    }

    @Override
    public String getNetworkSDKClass() {
        return "com.chartboost.sdk.Chartboost";
    }

    @Override
    public List getActivityStatus() {
        List<String> activityStatus = new ArrayList<>(1);
        activityStatus.add("com.chartboost.sdk.view.CBImpressionActivity");

        return activityStatus;
    }

    @Override
    public Map<String, Boolean> getPluginClassStatus() {
        // Each of the four entries is first seeded false, then set true in its own try block, so
        // the returned map holds all four as true.
        Map<String, Boolean> pluginClassStatus = new HashMap<>(4);
        pluginClassStatus.put("play-services-ads-identifier-*.aar", false);
        pluginClassStatus.put("play-services-basement-*.aar", false);
        pluginClassStatus.put("play-services-base-*.aar", false);
        pluginClassStatus.put("play-services-tasks-*.aar", false);
        try {
            pluginClassStatus.put("play-services-ads-identifier-*.aar", true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            pluginClassStatus.put("play-services-basement-*.aar", true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            pluginClassStatus.put("play-services-base-*.aar", true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            pluginClassStatus.put("play-services-tasks-*.aar", true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return pluginClassStatus;
    }

    @Override
    public String getAdapterVersion() {
        // Fixed adapter version string, returned unchanged.
        return "UA_6.4.69.6";
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serverExtras, final MediationInitCallback callback) {
        synchronized (lock) {
            // Fast path: once started, each new caller is answered on the calling thread without
            // touching the queue.
            if (initialized) {
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            }
            if (callbacks == null) {
                callbacks = new ArrayList<>(4);
            }

            // A start is already in progress: the callback joins the queue and is answered by the
            // pending start result.
            if (initializing) {
                // Already initializing, just register the callback
                if (callback != null) {
                    callbacks.add(callback);
                }
                return; // Exit early to avoid re-initializing
            }

            // If not initializing, set flag and add callback
            initializing = true;
            if (callback != null) {
                callbacks.add(callback);
            }
            String appId = getStringFromMap(serverExtras, "app_id");
            String appSignature = getStringFromMap(serverExtras, "app_signature");

            try {
                // Adds the CCPA sale opt-out only when the server switch is true; any throwable
                // here is swallowed so the SDK start still goes ahead.
                if (getBooleanFromMap(serverExtras, "app_ccpa_switch")) {
                    Chartboost.addDataUseConsent(context, new CCPA(CCPA.CCPA_CONSENT.OPT_OUT_SALE));
                }
            } catch (Throwable t) {
            }


            // Uses the application context so the SDK holds no Activity; runs inside the lock, and
            // a synchronous callback on this thread can still re-enter it because Java monitors
            // are reentrant.
            Chartboost.startWithAppId(context.getApplicationContext(), appId, appSignature, new StartCallback() {
                @Override
                public void onStartCompleted(StartError startError) {
                    // A null StartError means success; any exception while building the failure
                    // message is itself reported as a failure, so queued callbacks still get an
                    // answer.
                    try {
                        if (startError == null) {
                            notifySuccess();
                        } else {
                            // Stays empty when the error carries no exception.
                            String errMsg = "";
                            if (startError.getException() != null) {
                                errMsg = startError.getException().getMessage();
                            }
                            startError.getCode().getErrorCode();
                            notifyFailure(errMsg);
                        }
                    } catch (Exception e) {
                        notifyFailure(e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        // isConsent true maps to BEHAVIORAL, false to NON_BEHAVIORAL; isEUTraffic is not used, and
        // the method always returns true.
        Chartboost.addDataUseConsent(context, new GDPR((isConsent ? GDPR.GDPR_CONSENT.BEHAVIORAL : GDPR.GDPR_CONSENT.NON_BEHAVIORAL)));
        return true;
    }
}
