// Stand-in for the TopOn SDK (not served here): base of an adapter that serves rewarded videos from another network.
package com.torvolia.rewardvideo.unitgroup.api;

import android.app.Activity;
import android.content.Context;

import com.torvolia.core.api.TUCustomLoadListener;

import java.util.Map;

/**
 * TopOn creates adapters by class name and sets the two listeners; the adapter loads from its
 * network and reports through them.
 */
public abstract class CustomRewardVideoAdapter {
    protected TUCustomLoadListener mLoadListener;
    protected CustomRewardedVideoEventListener mImpressionListener;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras);

    public abstract boolean initNetworkObjectByPlacementId(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras);

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic);

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);

    public abstract void destory();
}
