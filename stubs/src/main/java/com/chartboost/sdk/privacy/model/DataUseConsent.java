// Stand-in for the Chartboost SDK (not served here): a user's consent under one privacy standard.
package com.chartboost.sdk.privacy.model;

/**
 * Consent value together with the privacy standard it answers.
 */
public abstract class DataUseConsent {
    private final String privacyStandard;
    private final Enum<?> consent;

    protected DataUseConsent(String privacyStandard, Enum<?> consent) {
        this.privacyStandard = privacyStandard;
        this.consent = consent;
    }

    public String getPrivacyStandard() {
        return privacyStandard;
    }
}
