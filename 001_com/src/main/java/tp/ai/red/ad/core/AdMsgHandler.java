/*
 * Singleton handler for ad messages. Init registers the OnMsgAd listener with AdEventLogger under
 * the simple class name of AdMsg, and the listener as written ignores its argument. isnt returns
 * the instance that ManagedInstance holds.
 */
package tp.ai.red.ad.core;

import tp.ai.utils.ManagedInstance;

import unnamed.AdEventLogger;
import unnamed.AdMsg;
import unnamed.MsgListener;

public class AdMsgHandler extends ManagedInstance {
    private MsgListener OnMsgAd = s -> {
    };

    public static AdMsgHandler isnt() {
        return getInstance(AdMsgHandler.class);
    }

    private void CloseAd(AdMsg msg) {
        int[] placementOrdinals = SwitchMaps.PlacementOrdinals;
        // always ends in a NullPointerException
        throw null;
    }

    private void LoadAd(AdMsg msg) {

    }

    private void ShowAd(AdMsg msg) {

    }

    public void Init() {
        AdEventLogger.register(AdMsg.class.getSimpleName(), OnMsgAd);
    }
}
