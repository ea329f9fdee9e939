package unnamed;

import t.sdk.tp.logic.model.FusingConfig;
import t.sdk.tp.logic.model.FusingInfo;

/**
 * Circuit breaker of an ad group: counts the group's impressions, clicks and cpm and the time of
 * its last close, and tells whether the group's limits (FusingInfo) are reached. With no limits
 * configured the group never fuses.
 */
public class FusingGroup {
    public FusingInfo fusingInfo;
    public String name;
    public String key;

    /** Time in ms of the group's last ad close; 0 before any. */
    public long startTime;
    public int capCount;
    public int clickCount;
    public double price;

    public FusingGroup(FusingInfo fusingInfo, String name, String key) {
        this.fusingInfo = fusingInfo;
        this.name = name;
        this.key = key;
    }

    public void addPrice(double cpm) {
        price += cpm;
    }

    public void incrementCapCount() {
        capCount++;
    }

    public void incrementClickCount() {
        clickCount++;
    }

    /**
     * The limits in force: crazy once the clicks reach normal.MaxClickCount, else normal.
     */
    public FusingConfig getConfig() {
        if (fusingInfo == null || fusingInfo.normal == null) {
            return null;
        }
        FusingConfig normal = fusingInfo.normal;
        // Only a positive MaxClickCount switches to the crazy limits; 0 or less, or a missing
        // crazy config, keeps normal.
        if (normal.MaxClickCount > 0 && clickCount >= normal.MaxClickCount && fusingInfo.crazy != null) {
            return fusingInfo.crazy;
        }
        return normal;
    }

    public boolean isFusing() {
        FusingConfig config = getConfig();
        if (config == null) {
            return false;
        }
        // Each limit counts only when above 0. E.g. MaxShowCount 5 fuses from the fifth
        // impression; CloseInterval 30 (seconds) fuses for 30 000 ms after the last close.
        // startTime 0 lies far in the past, so that limit can't fuse before a close.
        boolean fused = (config.MaxShowCount > 0 && capCount >= config.MaxShowCount)
                || (config.MaxPrice > 0 && price >= config.MaxPrice)
                || (config.CloseInterval > 0 && System.currentTimeMillis() - startTime < config.CloseInterval * 1000L);
        if (fused) {
            AdLogger.log("Fusing[" + name + "][" + key + "] shows:" + capCount + " clicks:" + clickCount + " price:" + price);
        }
        return fused;
    }
}
