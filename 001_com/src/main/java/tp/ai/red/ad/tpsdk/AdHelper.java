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

import unnamed.AdClient;
import unnamed.AdLogger;
import unnamed.AdPlacement;

/**
 * Keeps one AdClient per placement, created only after SDK init completes.
 */
public class AdHelper extends ManagedInstance {
    /**
     * Empty until the Init callback runs; calls before that find no client and do nothing.
     */
    public Map<AdPlacement, AdClient> AdClents = new HashMap<>();

    //region main

    public static AdHelper GetSingleton() {
        return ManagedInstance.getInstance(AdHelper.class);
    }

    public void Close(AdPlacement placement) {
        if (AdClents.containsKey(placement)) {
            AdClents.get(placement).close();
        }
    }

    /**
     * SDK logging is switched off before init.
     */
    public void Init(Context context, TpAction.BoolCallback callback, String appName) {
        TpApi.GetSingleton().SetLogEnable(false);

        TpApi.GetSingleton().Init(context, b -> {

            // Clients are created whatever the init result, then the caller gets the flag.
            for (AdPlacement p : AdPlacement.values()) {
                AdClient clent = new AdClient();
                clent.init(p);
                AdClents.put(p, clent);
            }

            if (callback != null) {
                callback.Invoke(b);
            }
        }, appName);
    }

    /**
     * False for placements with no client, including before init finishes.
     */
    public boolean IsAvabile(AdPlacement adPlacement) {
        AdClient cle = AdClents.get(adPlacement);
        if (cle != null) {
            return cle.isAvailable();
        }
        return false;
    }

    public void Load(Activity context,
                     AdPlacement adPlacement,
                     TpAction.LoadCallback onAdLoadFailed,
                     TpAction.LoadCallback onAdSdkLoad,
                     TpAction.EventCallback onAdLoaded,
                     CustomData customData,
                     ViewGroup vparent
    ) {
        // Unknown placements are ignored without calling any callback.
        if (AdClents.containsKey(adPlacement)) {
            boolean canShow = AdManager.GetSingleton().CheckPosCanShow(adPlacement.name());
            AdLogger.log("CheckPosCanShow:[" + adPlacement + "] canShow:" + canShow);
            if (!canShow) {
                // A blocked placement reports through onAdLoaded with a reason text, not
                // onAdLoadFailed; onAdLoaded must not be null here.
                onAdLoaded.Invoke(adPlacement.name(), adPlacement.name(), "Ignore by CheckPos");
                return;
            }
            AdClents.get(adPlacement).load(context, onAdLoadFailed, onAdSdkLoad, onAdLoaded, customData, vparent);
        }
    }

    public void Show(Activity context,
                     AdPlacement placement,
                     TpAction.DisplayCallback onDisplay,
                     TpAction.EventCallback onClicked,

                     TpAction.DisplayCallback iap_onDisplay,
                     TpAction.EventCallback iap_onClicked,

                     TpAction.EventCallback onFinish,
                     ViewGroup vparent
    ) {
        if (AdClents.containsKey(placement)) {
            AdClents.get(placement).show(context, onDisplay, onClicked, iap_onDisplay, iap_onClicked, onFinish, vparent);
        }
    }
    //endregion
}
