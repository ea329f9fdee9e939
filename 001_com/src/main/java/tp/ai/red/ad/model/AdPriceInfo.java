/*
 * Plain data holder for an ad's price details. The constructor copies its six arguments into
 * public mutable fields without any validation, and callers may change the fields afterwards.
 */
package tp.ai.red.ad.model;

public class AdPriceInfo {
    public int platform;
    public String adkey;
    public String sign;
    public double price;
    //广告类型： 1，banner; 2, 插屏; 3，激励视频; 4, 开屏 5,native
    public int adtype;
    //是否聚合，0不是，1是
    public int mediation;

    public AdPriceInfo(int platform, String adkey, String sign, double price, int adtype, int mediation) {
        this.platform = platform;
        this.adkey = adkey;
        this.sign = sign;
        this.price = price;
        this.adtype = adtype;
        this.mediation = mediation;
    }
}
