// Stand-in for the Chartboost SDK (not served here): consent under the EU data protection rules.
package com.chartboost.sdk.privacy.model;

public final class GDPR extends DataUseConsent {

    public enum GDPR_CONSENT {
        NON_BEHAVIORAL,
        BEHAVIORAL
    }

    public GDPR(GDPR_CONSENT consent) {
        super("gdpr", consent);
    }
}
