package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Default prayer time calculation method per country: the method name (as
 * PrayerTimes.getMethodName gives it) that the country's authorities or most of its mosques use.
 * Countries not in the table get the Muslim World League method.
 */
public class CalculationMethodManager {

    public static final String DEFAULT_METHOD = "MWL";

    public static CalculationMethodManager instance;

    // ISO 3166 alpha-2 country code (upper case) -> method name.
    public final Map<String, String> countryMethods = new HashMap<>();

    public CalculationMethodManager() {
        // Each code is listed once; a repeated code would keep the method of its last put.
        put("Makkah", "SA", "YE", "KW", "BH", "OM", "QA");
        put("AwqafUAE", "AE");
        put("Egypt", "EG", "SY", "IQ", "LB", "JO", "PS", "LY", "SD");
        put("Algeria", "DZ");
        put("Tunisia", "TN");
        put("Karachi", "PK", "IN", "BD", "AF");
        put("ISNA", "US", "CA");
        put("Tehran", "IR");
        put("Diyanet", "TR");
        put("UOIF", "FR");
        put("JAKIM", "MY");
        put("KEMENAG", "ID");
        put("MUIS", "SG");
    }

    public static synchronized CalculationMethodManager getInstance() {
        if (instance == null) {
            instance = new CalculationMethodManager();
        }
        return instance;
    }

    public void put(String method, String... countryCodes) {
        for (String code : countryCodes) {
            // Codes are stored exactly as given, so they must be upper case to match the lookup.
            countryMethods.put(code, method);
        }
    }

    /**
     * @param countryCode ISO code in either case (geocoders differ); null or unknown gives MWL
     */
    public String getMethodForCountry(String countryCode) {
        // Empty counts like null.
        if (TextUtils.isEmpty(countryCode)) {
            return DEFAULT_METHOD;
        }
        // Locale.US fixes the upper-casing. Under a Turkish default locale "in" would become "İN"
        // and miss "IN".
        String method = countryMethods.get(countryCode.toUpperCase(Locale.US));
        return method == null ? DEFAULT_METHOD : method;
    }
}
