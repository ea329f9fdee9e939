// Stand-in for the TopOn SDK (not served here): events of a shown native ad.
package com.torvolia.nativead.api;

import com.torvolia.core.api.TUAdInfo;

public interface TUNativeEventListener {
    void onAdImpressed(TUNativeAdView view, TUAdInfo adInfo);

    void onAdClicked(TUNativeAdView view, TUAdInfo adInfo);

    void onAdVideoStart(TUNativeAdView view);

    void onAdVideoEnd(TUNativeAdView view);

    void onAdVideoProgress(TUNativeAdView view, int progress);
}
