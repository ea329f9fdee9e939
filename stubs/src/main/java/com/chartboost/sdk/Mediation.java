// Stand-in for the Chartboost SDK (not served here): which mediation platform requests the ads.
package com.chartboost.sdk;

/**
 * Mediation name with its own version and its adapter's version, attached to ad requests.
 */
public final class Mediation {
    private final String mediationType;
    private final String libraryVersion;
    private final String adapterVersion;

    public Mediation(String mediationType, String libraryVersion, String adapterVersion) {
        this.mediationType = mediationType;
        this.libraryVersion = libraryVersion;
        this.adapterVersion = adapterVersion;
    }
}
