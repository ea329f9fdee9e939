// Stand-in for the TopOn SDK (not served here): the root view a native ad is shown in.
package com.torvolia.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain container for the views of a native ad, usable in layouts.
 */
public class TUNativeAdView extends FrameLayout {

    public TUNativeAdView(Context context) {
        super(context);
    }

    public TUNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void destory() {
        removeAllViews();
    }
}
