/*
 * Holds one row of Covid-19 figures that Gson fills from the cov19.json array, each counter
 * staying 0 when its key is absent; the Arabic name is set afterwards by Cov19DataLoader when a
 * location lookup matches, and getLocalName picks which name to show.
 */
package com.dranonor.muslim.qibla.cov19;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Model for record the data of each country's Covid-19 status.
 */
public class Cov19Model {
    private String countryEnglishName, countryArabName;
    private int curedCount;
    private int confirmedCount;
    private int deadCount;
    private int todayNewCount, todayNewDeathCount, todayNewCuredCount;

    /**
     * Read from the JSON key "code"; when it is null the loader matches the country by English
     * name instead.
     */
    @SerializedName("code")
    private String countryCode;

    /**
     * Obtain the countries' name, the 'total' will be convert to Arabic if current
     * application is in Arabic languages.
     */
    public String getLocalName(boolean translateToAr) {
        // With translation on, a stored Arabic name wins; otherwise a row whose English name is
        // "total" in any case, such as "Total", gets a fixed Arabic word and every other row keeps
        // its English name. countryEnglishName must be non-null on that path or equalsIgnoreCase
        // throws.
        if (translateToAr) {
            if (TextUtils.isEmpty(countryArabName)) {
                if (countryEnglishName.equalsIgnoreCase("total")) {
                    return "مجموع";
                } else {
                    return countryEnglishName;
                }
            } else {
                return countryArabName;
            }
        } else {
            return countryEnglishName;
        }
    }

    /**
     * The loader sorts on this value, largest first.
     */
    public int getConfirmedCount() {
        return confirmedCount;
    }

    public String getCountryArabName() {
        return countryArabName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryEnglishName() {
        return countryEnglishName;
    }

    public int getCuredCount() {
        return curedCount;
    }

    public int getDeadCount() {
        return deadCount;
    }

    public int getTodayNewCount() {
        return todayNewCount;
    }

    public int getTodayNewCuredCount() {
        return todayNewCuredCount;
    }

    public int getTodayNewDeathCount() {
        return todayNewDeathCount;
    }

    public void setConfirmedCount(int confirmedCount) {
        this.confirmedCount = confirmedCount;
    }

    /**
     * Called by Cov19DataLoader with the lookup's Arabic name, which may itself be null or empty.
     */
    public void setCountryArabName(String countryArabName) {
        this.countryArabName = countryArabName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryEnglishName(String countryEnglishName) {
        this.countryEnglishName = countryEnglishName;
    }

    public void setCuredCount(int curedCount) {
        this.curedCount = curedCount;
    }

    public void setDeadCount(int deadCount) {
        this.deadCount = deadCount;
    }

    public void setTodayNewCount(int todayNewCount) {
        this.todayNewCount = todayNewCount;
    }

    public void setTodayNewCuredCount(int todayNewCuredCount) {
        this.todayNewCuredCount = todayNewCuredCount;
    }

    public void setTodayNewDeathCount(int todayNewDeathCount) {
        this.todayNewDeathCount = todayNewDeathCount;
    }
}
