// Stand-in for the TopOn SDK (not served here): an error reported by TopOn.
package com.torvolia.core.api;

/**
 * TopOn error: its own code and description, plus the code and message of the ad network behind
 * it. The stand-in's loads end with {@link #noFill()}.
 */
public class AdError {
    private final String code;
    private final String desc;
    private final String platformCode;
    private final String platformMSG;

    public AdError(String code, String desc, String platformCode, String platformMSG) {
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }

    /** The error every stand-in load reports: no network returned an ad. */
    public static AdError noFill() {
        return new AdError("4001", "No fill, no ad returned by any network.", "", "");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMSG() {
        return platformMSG;
    }

    @Override
    public String toString() {
        return "code[ " + code + " ],desc[ " + desc + " ],platformCode[ " + platformCode + " ],platformMSG[ " + platformMSG + " ]";
    }
}
