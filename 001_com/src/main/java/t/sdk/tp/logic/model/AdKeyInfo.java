package t.sdk.tp.logic.model;

/**
 * One ad key of an ad group: the network's ad unit id, prefixed with the network code and "_"
 * (see {@link ADConstant#fromCode}), and its format.
 */
public class AdKeyInfo {
    public String key;
    /**
     * Stays NONE when the JSON gives no type.
     */
    public TpAdType type = TpAdType.NONE;
}
