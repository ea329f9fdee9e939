// Stand-in for AppLovin MAX (not served here): an error raised while loading or showing an ad.
package com.applovin.mediation.adapter;

import com.applovin.mediation.MaxError;

/**
 * Error with a code and a message; the stand-in's loads end with {@link #noFill()}.
 */
public class MaxAdapterError implements MaxError {
    private final int code;
    private final String message;

    public MaxAdapterError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error every stand-in load reports: code 204 is MAX's "no fill". */
    public static MaxAdapterError noFill() {
        return new MaxAdapterError(204, "No Fill");
    }

    @Override
    public String getMessage() {
        return message;
    }

    /** No mediated network ever answered, so there is no network error. */
    @Override
    public int getMediatedNetworkErrorCode() {
        return 0;
    }

    @Override
    public String getMediatedNetworkErrorMessage() {
        return "";
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message=\"" + message + "\"}";
    }
}
