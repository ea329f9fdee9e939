package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;

import tp.ai.red.ad.core.AdManager;

/**
 * Shows a rewarded ad (or the ad facade's fallback) and grants the reward when it closes; when no
 * ad can be shown, the user sees why and gets no reward.
 */
public class RewardVideoController {

    public void showRewardVideo(Activity activity, InterstitialAdController.AdRewardListener rewardListener, String source) {
        // Only the first callback grants the reward. An error is shown as its text, "null" when
        // there is none, and grants nothing.
        AdManager.GetSingleton().ShowReward(activity, source,
                rewardListener::onAdReward,
                error -> ToastUtils.showShort(String.valueOf(error)),
                null);
    }
}
