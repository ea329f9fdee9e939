// Stand-in for the Chartboost SDK (not served here): consent under the California privacy act.
package com.chartboost.sdk.privacy.model;

public final class CCPA extends DataUseConsent {

    public enum CCPA_CONSENT {
        OPT_OUT_SALE
    }

    public CCPA(CCPA_CONSENT consent) {
        super("us_privacy", consent);
    }
}
