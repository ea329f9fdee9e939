// Stand-in for Google Mobile Ads (not served here): an error reported by the ads SDK.
package com.google.android.gms.ads;

/**
 * Error with a code, a message and the domain that raised it.
 */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }";
    }
}
