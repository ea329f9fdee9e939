package com.almelia.business.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A user location: coordinates plus what reverse geocoding found (city, country, country code),
 * the time zone used for prayer times and the chosen calculation method. Stored as JSON and passed
 * between screens as a Serializable extra.
 */
public class LocationCompat implements Serializable {

    public double lat;
    public double lng;
    public String city;
    public String countryName;
    public String countryCode;
    public String timeZoneId;
    public String method;

    /**
     * Only coordinates are set here. The other fields stay null until geocoding or the user fills
     * them.
     */
    public LocationCompat(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * True once geocoding gave a place name; a bare coordinate fix has none.
     */
    public boolean hasAddress() {
        // TextUtils.isEmpty counts both null and an empty city as no address.
        return !TextUtils.isEmpty(city);
    }

    @Override
    public String toString() {
        // Lists every field, so a logged location shows what lookup and settings produced.
        return "LocationCompat{lat=" + lat + ", lng=" + lng + ", city=" + city + ", countryName=" + countryName
                + ", countryCode=" + countryCode + ", timeZoneId=" + timeZoneId + ", method=" + method + "}";
    }
}
