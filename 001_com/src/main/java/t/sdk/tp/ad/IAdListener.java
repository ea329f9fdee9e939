package t.sdk.tp.ad;

import t.sdk.api.ThirdAdReportInfo;

/**
 * Events of one network ad model (iAdModel), each naming the ad key it concerns. The info is the
 * ad's report, null where the network gives none.
 */
public interface IAdListener {

    /**
     * Only the key: when a group starts loading there is no ad yet, so there is no report.
     */
    void OnAdGroupLoadStart(String key);

    void OnAdLoad(String key, ThirdAdReportInfo info);

    void OnAdFail(String key, String error);

    void OnAdImpression(String key, ThirdAdReportInfo info);

    void OnAdImpressionFaild(String key, ThirdAdReportInfo info, String error);

    void OnAdClick(String key, ThirdAdReportInfo info);

    void OnReward(String key, ThirdAdReportInfo info);

    void OnAdClose(String key, ThirdAdReportInfo info, boolean rewarded);
}
