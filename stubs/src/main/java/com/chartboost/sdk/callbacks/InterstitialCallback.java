// Stand-in for the Chartboost SDK (not served here): events of a Chartboost interstitial ad.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;

public interface InterstitialCallback {
    /** Called with a null error when the ad was cached. */
    void onAdLoaded(CacheEvent event, CacheError error);

    void onAdRequestedToShow(ShowEvent event);

    /** Called with a null error when the ad was shown. */
    void onAdShown(ShowEvent event, ShowError error);

    void onAdClicked(ClickEvent event, ClickError error);

    void onImpressionRecorded(ImpressionEvent event);

    void onAdDismiss(DismissEvent event);
}
