// Stand-in for the TopOn SDK (not served here): constants of TopOn's Chartboost adapter.
package com.torvolia.network.chartboost;

import com.chartboost.sdk.Chartboost;

public class ChartboostTUConst {

    /** The version of the Chartboost SDK in use. */
    public static String getNetworkVersion() {
        return Chartboost.getSDKVersion();
    }
}
