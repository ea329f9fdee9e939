package t.sdk.tp.logic.model;

/**
 * Limits after which an ad group stops loading (fuses). A limit of 0 is off.
 */
public class FusingConfig {
    /** Seconds after an ad of the group closed before it loads again. */
    public int CloseInterval;
    /** Impressions the group may show. */
    public int MaxShowCount;
    /** Clicks on the group's ads after which the crazy limits apply instead of the normal ones. */
    public int MaxClickCount;
    /** Sum of the cpm of the group's impressions after which it stops. */
    public double MaxPrice;
}
