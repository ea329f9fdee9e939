// Stand-in for AppLovin MAX (not served here): an error reported by MAX.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();

    int getMediatedNetworkErrorCode();

    String getMediatedNetworkErrorMessage();
}
