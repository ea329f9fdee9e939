package t.sdk.api;

/**
 * Events of one ad id as the SDK reports them to the app. Each event gives the ad id, the key of
 * the ad group or node that raised it and, where there is one, the ad's ThirdAdReportInfo as JSON.
 */
public interface ITpAdListener {

    /**
     * Carries no adInfo: the group has only started loading, so no ad has filled yet.
     */
    void OnAdGroupLoadStart(String adId, String key);

    void OnAdLoad(String adId, String key, String adInfo);

    void OnAdFail(String adId, String key, String error);

    void OnAdImpression(String adId, String key, String adInfo);

    void OnAdImpressionFaild(String adId, String key, String adInfo, String error);

    void OnAdClick(String adId, String key, String adInfo);

    void OnReward(String adId, String key, String adInfo);

    void OnAdClose(String adId, String key, String adInfo, boolean rewarded);
}
