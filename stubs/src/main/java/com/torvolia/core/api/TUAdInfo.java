// Stand-in for the TopOn SDK (not served here): the data of a shown TopOn ad.
package com.torvolia.core.api;

/**
 * Network and price of an ad. The stand-in never fills, so its own loads make none.
 */
public class TUAdInfo {
    private final int networkFirmId;
    private final double ecpm;
    private final double publisherRevenue;

    public TUAdInfo(int networkFirmId, double ecpm, double publisherRevenue) {
        this.networkFirmId = networkFirmId;
        this.ecpm = ecpm;
        this.publisherRevenue = publisherRevenue;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public double getPublisherRevenue() {
        return publisherRevenue;
    }

    @Override
    public String toString() {
        return "{\"network_firm_id\":" + networkFirmId + ",\"ecpm\":" + ecpm + ",\"publisher_revenue\":" + publisherRevenue + "}";
    }
}
