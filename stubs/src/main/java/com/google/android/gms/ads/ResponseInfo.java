// Stand-in for Google Mobile Ads (not served here): which response and adapter served an ad.
package com.google.android.gms.ads;

/**
 * Identifies the response that filled an ad and the mediation adapter that rendered it.
 */
public final class ResponseInfo {
    private final String responseId;
    private final String mediationAdapterClassName;

    public ResponseInfo(String responseId, String mediationAdapterClassName) {
        this.responseId = responseId;
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }

    @Override
    public String toString() {
        return "{ Response ID: " + responseId + ", Mediation Adapter Class Name: " + mediationAdapterClassName + " }";
    }
}
