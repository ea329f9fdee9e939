// Stand-in for Google Mobile Ads (not served here): result callback of a full-screen ad load.
package com.google.android.gms.ads;

/**
 * Receives the loaded ad or the load error; both do nothing unless overridden.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
