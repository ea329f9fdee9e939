// Stand-in for Google Mobile Ads (not served here): the error of a failed ad load.
package com.google.android.gms.ads;

/**
 * Load failure. The stand-in never fills, so every load ends with {@link #noFill()}.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every stand-in load reports: code 3 is the SDK's "no fill". */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }
}
