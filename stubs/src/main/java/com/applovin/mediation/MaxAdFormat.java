// Stand-in for AppLovin MAX (not served here): the format of a MAX ad.
package com.applovin.mediation;

/**
 * Ad format with its label, such as "BANNER" or "MREC".
 */
public final class MaxAdFormat {
    private final String label;

    /**
     * Public constructor here; MAX offers only fixed formats such as MaxAdFormat.BANNER.
     */
    public MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
