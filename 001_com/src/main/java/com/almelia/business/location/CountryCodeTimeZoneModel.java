package com.almelia.business.location;

/**
 * One row of the bundled country table (asset country_code_map.json): the ISO country code, the
 * English and Arabic country names and the country's main time zone. Read with Gson, so the field
 * names are the JSON keys.
 */
public class CountryCodeTimeZoneModel {

    /**
     * Gson fills these by name and leaves any key missing from a row null.
     */
    public String locale;
    public String en;
    public String ar;
    public String timeZone;

    public String getLocale() {
        return locale;
    }

    public String getEn() {
        return en;
    }

    public String getAr() {
        return ar;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
