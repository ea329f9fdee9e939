// Stand-in for the TopOn SDK (not served here): a loaded TopOn native ad.
package com.torvolia.nativead.api;

import android.view.View;

import com.torvolia.core.api.TUAdInfo;

/**
 * A loaded native ad. The stand-in never fills, so no instance is ever made.
 */
public abstract class NativeAd {

    public abstract TUAdInfo getAdInfo();

    public abstract TUNativeMaterial getAdMaterial();

    public abstract boolean isNativeExpress();

    public abstract void setNativeEventListener(TUNativeEventListener listener);

    public abstract void setDislikeCallbackListener(TUNativeDislikeListener listener);

    public abstract void renderAdContainer(TUNativeAdView view, View selfRenderView);

    public abstract void prepare(TUNativeAdView view, TUNativePrepareInfo prepareInfo);

    public abstract void clear(TUNativeAdView view);

    public abstract void destory();
}
