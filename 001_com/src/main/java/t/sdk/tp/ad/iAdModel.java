package t.sdk.tp.ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * One ad format of one network (AdMob, MAX, TopOn...). The SDK calls it with the ad key (the
 * network's ad unit id) and the name of the ad group the key belongs to; LoadAD also gets the
 * load's custom data JSON and the listener that hears the ad's events. Show, close and the
 * state checks find the ad by the same key and group.
 */
public interface iAdModel {

    /**
     * Later calls must pass the same adKey and groupName, because the ad is found by both
     * together.
     */
    void LoadAD(Activity activity, String adKey, String groupName, String customDataJson, ViewGroup container, IAdListener listener);

    void ShowAD(Activity activity, String adKey, String groupName, ViewGroup container);

    void CloseAD(String adKey, String groupName);

    boolean IsADLoading(String adKey, String groupName);

    boolean IsAdLoaded(String adKey, String groupName);

    boolean IsAdShowing(String adKey, String groupName);
}
