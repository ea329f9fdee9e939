/*
 * Contract for an ad group: callers set a listener, load with an ad id and price info, then show
 * or close it, and can query the loaded and showing state.
 */
package t.sdk.tp.logic.group;

import android.app.Activity;
import android.view.ViewGroup;

import t.sdk.api.ITpAdListener;
import t.sdk.api.PriceInfo;

import unnamed.AdGroup;

public interface IGroupMgr {
    // Set Listener
    void SetListener(ITpAdListener listener);

    boolean isLoaded();

    void Load(Activity activity, ViewGroup viewGroup, String adId, PriceInfo priceInfo);

    void Show(Activity activity, ViewGroup viewGroup);

    void Close(Activity activity);

    boolean isAdShowing();

    AdGroup GetLoadedMVP();
}
