// Stand-in for the TopOn SDK (not served here): the close button of a shown native ad.
package com.torvolia.nativead.api;

import com.torvolia.core.api.TUAdInfo;

public interface TUNativeDislikeListener {
    void onAdCloseButtonClick(TUNativeAdView view, TUAdInfo adInfo);
}
