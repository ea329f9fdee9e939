// Stand-in for Google Mobile Ads (not served here): callbacks of a shown full-screen ad.
package com.google.android.gms.ads;

/**
 * Full-screen ad events; each does nothing unless overridden.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }
}
