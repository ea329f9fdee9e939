// Stand-in for Google Mobile Ads (not served here): the root view a native ad is shown in.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Plain container for the views of a native ad, usable in layouts.
 */
public final class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void destroy() {
        removeAllViews();
    }

    /**
     * Empty here; the SDK registers the view as an ad asset.
     */
    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setIconView(View view) {
    }

    /**
     * Registers the ad with this view; the stand-in keeps no ad.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
