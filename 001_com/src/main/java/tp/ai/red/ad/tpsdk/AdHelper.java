/*
 * Routes ad calls for each AdPlacement to its TpAdListenerAdapter. Init turns off SDK logging,
 * starts TpApi, and fills AdClents inside the init callback before forwarding the result. Until
 * then the map is empty, so Load, Show and Close do nothing and IsAvabile reports false. Load
 * alone consults AdManager's CheckPosCanShow before forwarding.
 */
package tp.ai.red.ad.tpsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import tp.ai.red.ad.core.AdManager;
import tp.ai.red.ad.model.CustomData;
import tp.ai.utils.Callback.TpAction;
import tp.ai.utils.ManagedInstance;

import unnamed.AdLogger;
import unnamed.AdPlacement;
import unnamed.TpAdListenerAdapter;

/**
 * Keeps one TpAdListenerAdapter per placement, created only after SDK init completes.
 */
public class AdHelper extends ManagedInstance {
    /**
     * Filled only from the init callback, with one adapter per AdPlacement key. HashMap.put
     * replaces the adapter if Init runs again.
     */
    public Map<AdPlacement, TpAdListenerAdapter> AdClents = new HashMap<>();

    //region main

    public static AdHelper GetSingleton() {
        return ManagedInstance.getInstance(AdHelper.class);
    }

    public void Close(AdPlacement placement) {
        if (AdClents.containsKey(placement)) {
            // Only placements that have an adapter are closed; any other placement is ignored.
            AdClents.get(placement).close();
        }
    }

    public void Init(Context context, TpAction.Action1<Boolean> callback, String appName) {
        TpApi.GetSingleton().SetLogEnable(false);

        // Adapters are built whatever Boolean b the SDK reports, so the map is filled even when
        // init fails. The callback may be null.
        TpApi.GetSingleton().Init(context, b -> {

            for (AdPlacement p : AdPlacement.values()) {
                TpAdListenerAdapter clent = new TpAdListenerAdapter();
                clent.attach(p);
                AdClents.put(p, clent);
            }

            if (callback != null) {
                callback.Invoke(b);
            }
        }, appName);
    }

    public boolean IsAvabile(AdPlacement adPlacement) {
        TpAdListenerAdapter cle = AdClents.get(adPlacement);
        if (cle != null) {
            return cle.isAvailable();
        }
        return false;
    }

    public void Load(Activity context,
                     AdPlacement adPlacement,
                     TpAction.Action2 onAdLoaded,
                     TpAction.Action2 onAdLoadStart,
                     TpAction.Action3 onAdLoadFailed,
                     CustomData customData,
                     ViewGroup vparent
    ) {
        // A placement with no adapter returns here without calling any of the callbacks.
        if (AdClents.containsKey(adPlacement)) {
            boolean canShow = AdManager.GetSingleton().CheckPosCanShow(adPlacement.name());
            AdLogger.log("CheckPosCanShow:[" + adPlacement + "] canShow:" + canShow);
            if (!canShow) {
                // A blocked placement reports as a failed load with a reason text;
                // onAdLoadFailed must not be null here.
                onAdLoadFailed.Invoke(adPlacement.name(), adPlacement.name(), "Ignore by CheckPos");
                return;
            }
            // Allowed placements hand all callbacks and the parent view on to the adapter
            // unchanged.
            AdClents.get(adPlacement).load(context, onAdLoaded, onAdLoadStart, onAdLoadFailed, customData, vparent);
        }
    }

    public void Show(Activity context,
                     AdPlacement placement,
                     TpAction.Action4 onDisplay,
                     TpAction.Action3 onClicked,

                     TpAction.Action4 iap_onDisplay,
                     TpAction.Action3 iap_onClicked,

                     TpAction.Action3 onFinish,
                     ViewGroup vparent
    ) {
        // Unlike Load, Show does no CheckPosCanShow check, and a missing adapter makes it a silent
        // no-op.
        if (AdClents.containsKey(placement)) {
            AdClents.get(placement).show(context, onDisplay, onClicked, iap_onDisplay, iap_onClicked, onFinish, vparent);
        }
    }
    //endregion
}
