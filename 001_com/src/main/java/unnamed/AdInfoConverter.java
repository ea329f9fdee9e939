package unnamed;

import com.applovin.mediation.MaxAd;
import com.torvolia.core.api.TUAdInfo;

import t.sdk.api.PriceInfo;
import t.sdk.api.ThirdAdReportInfo;
import t.sdk.tp.logic.model.AdLibType;

/**
 * Builds the SDK's ad report (ThirdAdReportInfo) from a TopOn or MAX ad. A null ad gives null.
 */
public abstract class AdInfoConverter {

    public static ThirdAdReportInfo convert(TUAdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        ThirdAdReportInfo info = new ThirdAdReportInfo(AdLibType.TopOn);
        info.network_firm_id = adInfo.getNetworkFirmId();
        // TopOn's eCPM is taken as given; unlike MAX, it needs no conversion.
        info.cpm = adInfo.getEcpm();
        info.vl_revenue = adInfo.getPublisherRevenue();
        // revenue is the text form of the same value as vl_revenue.
        info.revenue = StringUtils.format(adInfo.getPublisherRevenue());
        return info;
    }

    /**
     * For the native ads shown as interstitials: display_format tells whether the screen offered
     * a skip button ("skip") or not ("noskip").
     */
    public static ThirdAdReportInfo convert(TUAdInfo adInfo, boolean skip) {
        ThirdAdReportInfo info = convert(adInfo);
        if (info != null) {
            // Set after convert, replacing any display_format the report had.
            info.display_format = skip ? "skip" : "noskip";
        }
        return info;
    }

    /**
     * MAX gives the revenue of the one impression; the cpm is that times 1000.
     */
    public static ThirdAdReportInfo convert(MaxAd ad) {
        if (ad == null) {
            return null;
        }
        ThirdAdReportInfo info = new ThirdAdReportInfo(AdLibType.Max);
        info.adUnitId = ad.getAdUnitId();
        info.networkName = ad.getNetworkName();
        info.networkplacement = ad.getNetworkPlacement();
        // An ad with no format leaves adFormat null instead of failing.
        info.adFormat = ad.getFormat() != null ? ad.getFormat().getLabel() : null;
        info.vl_revenue = ad.getRevenue();
        info.revenue = StringUtils.format(ad.getRevenue());
        // Example: a revenue of 0.0025 for the impression gives a cpm of 2.5.
        info.cpm = ad.getRevenue() * 1000;
        // Built after cpm is set; moving it above would record a price of 0.
        info.priceInfo = new PriceInfo(info.adUnitId, info.cpm);
        return info;
    }

    /**
     * With the custom data the ad was loaded and shown with.
     */
    public static ThirdAdReportInfo convert(MaxAd ad, String customData) {
        ThirdAdReportInfo info = convert(ad);
        if (info != null) {
            info.custom_data = customData;
        }
        return info;
    }
}
