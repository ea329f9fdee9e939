package unnamed;

import com.google.android.gms.ads.ResponseInfo;

import t.sdk.api.ThirdAdReportInfo;
import t.sdk.tp.logic.model.AdLibType;
import t.sdk.tp.logic.model.TpAdType;

/**
 * Builds the SDK's ad report (ThirdAdReportInfo) of an AdMob ad from its ad unit id, the
 * response that filled it and its format. AdMob gives no price when it fills, so the cpm stays
 * 0; the revenue goes to Tenjin from the paid event instead.
 */
public abstract class AdEventFactory {

    public static ThirdAdReportInfo create(String adUnitId, ResponseInfo responseInfo, TpAdType type, AdInfo extra) {
        ThirdAdReportInfo info = new ThirdAdReportInfo(AdLibType.Admob);
        info.adUnitId = adUnitId;
        // The enum name (e.g. "Banner"), not AdMob's own format label.
        info.adFormat = type.name();
        // A null response leaves networkName and networkplacement null.
        if (responseInfo != null) {
            info.networkName = responseInfo.getMediationAdapterClassName();
            info.networkplacement = responseInfo.getResponseId();
        }
        if (extra != null) {
            info.display_format = extra.display_format;
        }
        return info;
    }

    /**
     * For the native ads shown as interstitials: with the load's custom data, and display_format
     * "skip" or "noskip" as for TopOn (AdInfoConverter).
     */
    public static ThirdAdReportInfo create(String adUnitId, ResponseInfo responseInfo, TpAdType type, AdInfo extra, String customData, boolean skip) {
        ThirdAdReportInfo info = create(adUnitId, responseInfo, type, extra);
        info.custom_data = customData;
        // Set after create, so it replaces any banner size taken from extra.
        info.display_format = skip ? "skip" : "noskip";
        return info;
    }
}
