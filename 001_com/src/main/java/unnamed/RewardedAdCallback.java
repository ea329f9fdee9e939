/*
 * Listener for rewarded ads: impression, show failure with a code and message, and earned reward.
 */
package unnamed;

public interface RewardedAdCallback extends AdListenerBase {
    void onAdImpression();

    void onAdFailedToShow(int code, String message);

    void onUserEarnedReward();
}
