// Stand-in for the Chartboost SDK (not served here): why caching an ad failed.
package com.chartboost.sdk.events;

public final class CacheError {
    public enum Code {
        NO_AD_FOUND
    }

    private final Code code;

    public CacheError(Code code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "CacheError: " + code;
    }
}
