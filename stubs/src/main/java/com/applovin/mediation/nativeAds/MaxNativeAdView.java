// Stand-in for AppLovin MAX (not served here): the view a MAX native ad is rendered into.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Plain container for a rendered native ad.
 */
public class MaxNativeAdView extends FrameLayout {

    public MaxNativeAdView(Context context) {
        super(context);
    }
}
