package com.almelia.business.location;

/**
 * The part of a Google Time Zone API response that is read: the zone id, e.g. "Asia/Riyadh".
 */
public class TimeZoneBean {

    /**
     * Null when the response carries no timeZoneId key.
     */
    public String timeZoneId;

    public String getTimeZoneId() {
        return timeZoneId;
    }
}
