/*
 * Holds ad configuration as one public mutable int field defaulting to 2.
 */
package tp.ai.red.ad.model;

public class AdConfig {
    /**
     * 插屏间隔时间
     */
    public int AdShowIntDt = 2;
}
