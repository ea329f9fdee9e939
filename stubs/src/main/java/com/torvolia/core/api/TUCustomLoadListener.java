// Stand-in for the TopOn SDK (not served here): how a custom network adapter reports its load.
package com.torvolia.core.api;

public interface TUCustomLoadListener {
    void onAdCacheLoaded();

    void onAdLoadError(String errorCode, String errorMsg);
}
