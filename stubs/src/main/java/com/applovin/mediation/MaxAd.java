// Stand-in for AppLovin MAX (not served here): a loaded MAX ad.
package com.applovin.mediation;

/**
 * A loaded ad and its revenue data. The stand-in never fills, so no ad is ever made.
 */
public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    String getCreativeId();

    String getPlacement();

    double getRevenue();

    String getRevenuePrecision();
}
