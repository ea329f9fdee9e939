/*
 * Reports ad impressions with revenue to the Tenjin SDK. It covers AdMob values, AppLovin MAX ads
 * and TopOn TUAdInfo objects, and scales every revenue by discountRate. The Tenjin instance is
 * created on the first call that finds a Tenjin key in the remote config. Until then, each call
 * returns without reporting. The type checks are independent ifs, so one call can report through
 * more than one branch.
 */
package t.sdk.tp.ad;

import com.applovin.mediation.MaxAd;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tenjin.android.utils.adnetwork.AdMobHelper;
import com.tenjin.android.utils.adnetwork.TopOnHelper;
import com.torvolia.core.api.TUAdInfo;

import org.json.JSONException;
import org.json.JSONObject;

import t.sdk.tp.ad.max.MaxMgr;
import t.sdk.tp.tool.ProguardKeep;

import unnamed.RemoteConfigManager;
import unnamed.StringUtils;

public abstract class TenjinSDK {
    private static final String TAG = "AdImpression";

    public static void setDiscountRate(double discountRate) {
        TenjinSDK.discountRate = discountRate;
    }

    /**
     * A static double starts at 0.0, so revenue is reported as zero until setDiscountRate runs.
     */
    private static double discountRate;

    public static void trackAdImpression(Object ad) {
        trackAdImpression(ad, null);
    }

    public static void trackAdImpression(Object ad, Object adValue) {
        // An empty unit id is the default when none is given.
        trackAdImpression(ad, adValue, "");
    }

    private static com.tenjin.android.TenjinSDK tenjinSdk = null;
    public static void trackAdImpression(Object ad, Object adValue,String adUnitId) {

        // Created once and then reused, even if the configured key changes later.
        if (tenjinSdk == null && !StringUtils.isEmpty(RemoteConfigManager.getConfig().TenjinKey)) {
            tenjinSdk = com.tenjin.android.TenjinSDK.getInstance(Utils.getApp(), RemoteConfigManager.getConfig().TenjinKey);
            tenjinSdk.setAppStore(com.tenjin.android.TenjinSDK.AppStoreType.googleplay);
        }

        if (tenjinSdk == null) {
            LogUtils.dTag(TAG, "Tenjin API is null, returning from eventAdImpression");
            return;
        }

        if (adValue instanceof AdValue) {
            LogUtils.dTag(TAG, "Recording ad impression for Admob");
            AdValue adValue1 = (AdValue) adValue;
            // Micros times the rate, truncated by the cast. For example, 1,500,000 × 0.8 =
            // 1,200,000, and 1001 × 0.5 = 500.5 becomes 500.
            long revenue = (long) (adValue1.getValueMicros() * discountRate);

            // For native ads the payload is built by hand from the response info. Other AdMob
            // formats use Tenjin's helper JSON.
            if (ad instanceof NativeAd){
                NativeAd nativeAd = (NativeAd) ad;
                AdmobReportInfo reportInfo = new AdmobReportInfo();
                reportInfo.ad_unit_id = adUnitId;
                reportInfo.response_id = nativeAd.getResponseInfo().getResponseId();
                reportInfo.precision_type = adValue1.getPrecisionType();
                reportInfo.currency_code = adValue1.getCurrencyCode();
                reportInfo.value_micros = revenue;
                reportInfo.mediation_adapter_class_name = nativeAd.getResponseInfo().getMediationAdapterClassName();

                String adValue3 = GsonUtils.toJson(reportInfo);
                tenjinSdk.eventAdImpressionAdMob(adValue3);
            }else {
                JSONObject admobJSON = AdMobHelper.convertToJsonObject(adValue,ad);
                try {
                    // Replaces the helper's value_micros with the discounted value. If the put
                    // fails, the JSON is sent as the helper built it.
                    admobJSON.put("value_micros", revenue);
                } catch (JSONException e) {
                }
                tenjinSdk.eventAdImpressionAdMob(admobJSON);

            }


        }

        if (ad instanceof MaxAd) {
            LogUtils.dTag(TAG, "Recording ad impression for MaxAd");
            MaxAd ad1 = (MaxAd) ad;
            MaxReportInfo maxJSON = new MaxReportInfo();

            maxJSON.network_name = ad1.getNetworkName();
            maxJSON.creative_id = ad1.getCreativeId();
            maxJSON.format = ad1.getFormat().getLabel();
            maxJSON.placement = ad1.getPlacement();
            maxJSON.ad_unit_id = ad1.getAdUnitId();
            maxJSON.network_placement = ad1.getNetworkPlacement();
            // MAX revenue is a decimal amount, scaled directly; for example, 0.002 × 0.7 = 0.0014.
            maxJSON.revenue = (ad1.getRevenue()*discountRate);
            maxJSON.country = MaxMgr.GetCountry();
            maxJSON.revenue_precision = ad1.getRevenuePrecision();

            String maxaddata = GsonUtils.toJson(maxJSON);
            tenjinSdk.eventAdImpressionAppLovin(maxaddata);
        }

        if (ad instanceof TUAdInfo) {
            LogUtils.dTag(TAG, "Recording ad impression for ATAdInfo");
            JSONObject topOnJSON = TopOnHelper.convertToJsonObject(ad);
            try {
                // Both revenue and ecpm are scaled. If a key is missing, getDouble throws and the
                // JSON is sent with only the changes made before that point.
                double revenue11 = topOnJSON.getDouble("publisher_revenue")*discountRate;
                double ecpm11 = topOnJSON.getDouble("ecpm")*discountRate;
                topOnJSON.put("revenue",revenue11);
                topOnJSON.put("ecpm",ecpm11);
            } catch (JSONException ignored) {
            }
            tenjinSdk.eventAdImpressionTopOn(topOnJSON);
        }
    }

    /**
     * Gson turns these field names into the JSON keys sent to Tenjin, so renaming a field changes
     * the payload.
     */
    public static class AdmobReportInfo implements ProguardKeep {

        public String ad_unit_id;
        /**
         * 映射ID
         */
        public String response_id;
        /*
        收益精确类型，枚举，参考 com.google.android.gms.ads.AdValue
         */
        public int precision_type;

        /**
         * iso4217标准
         */
        public String currency_code;

        /**
         * 广告收益，微分
         */
        public long value_micros;

        /**
         * mediation
         */
        public String mediation_adapter_class_name;
    }

    /**
     * Its field names also become JSON keys through Gson.
     */
    public static class MaxReportInfo implements ProguardKeep {

        /**
         * 广告单元id
         */
        public String ad_unit_id;
        /**
         * 广告平台
         */
        public String network_name;

        /**
         * 创意id
         */
        public String creative_id;

        /*
        广告格式标识；如：MREC
         */

        public String format;

        /*占位:放置id*/
        public String placement;
        public String network_placement;

        /*
        是否为准确的收益信息
         */
        public String revenue_precision;

        /*
        广告收益
         */
        public double revenue;

        /*
        国家码
         */
        public String country;

        /**
         * The currency is always sent as USD, since nothing in this class changes it.
         */
        public String ad_revenue_currency = "USD";
    }
}
