package t.sdk.tp.logic.model;

import java.util.ArrayList;

/**
 * One ad group of a position's waterfall: its id, the price it is ranked by and the ad keys it
 * loads together.
 */
public class AdGroupInfo {
    public String id;
    public double price;
    /**
     * Has no default, so it stays null when the JSON omits it, unlike RemoteInfo.adGroupKeys.
     */
    public ArrayList<AdKeyInfo> adInfos;
}
