// Stand-in for the TopOn SDK (not served here): events of a TopOn rewarded video.
package com.torvolia.rewardvideo.api;

import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdInfo;

public interface TURewardVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError adError);

    void onRewardedVideoAdPlayStart(TUAdInfo adInfo);

    void onRewardedVideoAdPlayEnd(TUAdInfo adInfo);

    void onRewardedVideoAdPlayFailed(AdError adError, TUAdInfo adInfo);

    void onRewardedVideoAdClosed(TUAdInfo adInfo);

    void onRewardedVideoAdPlayClicked(TUAdInfo adInfo);

    void onReward(TUAdInfo adInfo);
}
