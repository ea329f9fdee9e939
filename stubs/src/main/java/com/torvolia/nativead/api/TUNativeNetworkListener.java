// Stand-in for the TopOn SDK (not served here): result of a native ad request.
package com.torvolia.nativead.api;

import com.torvolia.core.api.AdError;

public interface TUNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
