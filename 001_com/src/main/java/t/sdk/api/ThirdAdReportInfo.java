/*
 * Carries the revenue details of one ad impression, tagged with the mediation library that served
 * it.
 */
package t.sdk.api;

import com.blankj.utilcode.util.GsonUtils;

import t.sdk.tp.logic.model.AdLibType;

public class ThirdAdReportInfo {

    public String mediation;
    public int vl_mediation=0;

    /**
     * 广告单元id
     */
    public String adUnitId;

    public String revenue;

    public double vl_revenue;


    /**
     * 每千次广告收入
     */
    public double cpm;


    public PriceInfo priceInfo;

    public String countryCode;//国家码

    /**
     * Starts as an empty string, not null, so it is present even if no network is recorded.
     */
    public String networkName="";//网络名称
    public String networkplacement;
    public String display_format;
    public String adgroup_name;
    public String adnode_name;
    public String adFormat;//广告格式
    public String custom_data;
    public int network_firm_id;//网络代码

    /**
     * The library is stored twice: its enum name as text and its numeric value in vl_mediation.
     */
    public ThirdAdReportInfo(AdLibType adlibtype){
        this.vl_mediation=adlibtype.getValue();
        this.mediation=adlibtype.name();

    }

    @Override
    public String toString() {
        // The report travels as JSON text and is read back with Gson.
        return GsonUtils.toJson(this);
    }

}
