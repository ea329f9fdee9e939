package unnamed;

import android.text.TextUtils;

import com.almelia.business.entity.LocationCompat;
import com.caltezo.BaseApplication;
import com.dranonor.muslim.qibla.pray.PrayerTimeInfoModel;
import com.dranonor.muslim.qibla.pray.model.PrayerTimeConfigModel;
import com.muslim.prayertimes.qibla.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The day's prayer times for the user's saved location and prayer settings (method, Asr rule,
 * high-latitude rule, per-prayer corrections), which prayer comes next or is under way, the
 * prayers' display names and their default notification settings.
 */
public class PrayerNames {

    /**
     * The six times of the location's day that contains the Calendar's moment, in the location's
     * time zone, or an empty list while no location is saved.
     */
    public static List<PrayerTime> getPrayerTimes(Calendar date) {
        // Without a saved location there is nothing to compute, so callers get a list with no
        // entries rather than null.
        LocationCompat location = LocaleManager.getInstance().getLocation();
        if (location == null) {
            return new ArrayList<>();
        }
        // The day is cut in the location's zone, so a phone in another zone still gets the
        // location's calendar day.
        return getPrayerTimes(location, startOfDay(location, date));
    }

    /** Now: the next prayer (tomorrow's Fajr after Isha) and the last one that began today. */
    public static PrayerTimeInfoModel getPrayerTimeInfo() {
        return getPrayerTimeInfo(Calendar.getInstance());
    }

    /**
     * At the Calendar's moment: the model's type is the next prayer to come and its list that
     * prayer's day; the last prayer type is the last one that began that day, null before Fajr.
     */
    public static PrayerTimeInfoModel getPrayerTimeInfo(Calendar now) {
        LocationCompat location = LocaleManager.getInstance().getLocation();
        if (location == null) {
            return withoutLocation();
        }
        Calendar day = startOfDay(location, now);
        List<PrayerTime> times = getPrayerTimes(location, day);
        // Sunrise counts as begun like any prayer, so between Sunrise and Dhuhr the next type
        // below is Dhuhr.
        PrayerType last = lastBegun(times, now.getTimeInMillis());

        PrayerTimeInfoModel model;
        if (last == PrayerType.Isha) {
            // Isha is the last of the day, so the next Fajr comes from tomorrow's list; the day is
            // at the zone's midnight, so adding one stays at midnight.
            day.add(Calendar.DAY_OF_MONTH, 1);
            model = new PrayerTimeInfoModel(getPrayerTimes(location, day), PrayerType.Fajr, false);
        } else {
            // The index plus one stays in range because Isha, the last index, is handled above.
            PrayerType next = last == null ? PrayerType.Fajr : PrayerType.values()[last.getIndex() + 1];
            model = new PrayerTimeInfoModel(times, next, false);
        }
        model.setLastPrayerType(last);
        return model;
    }

    /**
     * Now: the prayer whose time is running, that is the last one begun, in progress until the
     * next one begins. After Sunrise no prayer is in progress until Dhuhr; before Fajr yesterday's
     * Isha still is.
     */
    public static PrayerTimeInfoModel getCurrentPrayerTimeInfo() {
        LocationCompat location = LocaleManager.getInstance().getLocation();
        if (location == null) {
            return withoutLocation();
        }
        Calendar now = Calendar.getInstance();
        Calendar day = startOfDay(location, now);
        List<PrayerTime> times = getPrayerTimes(location, day);
        PrayerType last = lastBegun(times, now.getTimeInMillis());

        PrayerTimeInfoModel model;
        if (last == null) {
            // Before today's Fajr the running prayer is yesterday's Isha, so its list comes from
            // the day before.
            day.add(Calendar.DAY_OF_MONTH, -1);
            model = new PrayerTimeInfoModel(getPrayerTimes(location, day), PrayerType.Isha, true);
        } else {
            // The flag is false only for Sunrise, which is no prayer and so not in progress.
            model = new PrayerTimeInfoModel(times, last, last != PrayerType.Sunrise);
        }
        model.setLastPrayerType(last);
        return model;
    }

    /** The prayer's display name, from the set chosen in the general settings. */
    public static String getName(PrayerType type) {
        // Each name array must hold six entries in PrayerType order, or this index misses.
        return getNames(AppSettings.getInstance().getPrayerNameType())[type.getIndex()];
    }

    /**
     * The six names, Fajr to Isha, of a set: 0 the standard names, 1 those used in the user's
     * country, or the standard ones where the app has none for it.
     */
    public static String[] getNames(int nameType) {
        LocationCompat location = LocaleManager.getInstance().getLocation();
        Integer names = null;
        if (nameType == 1 && location != null && location.getCountryCode() != null) {
            names = COUNTRY_NAMES.get(location.getCountryCode().toUpperCase(Locale.ROOT));
        }
        return BaseApplication.getInstance().getResources()
                .getStringArray(names == null ? R.array.prayer_names_generic : names);
    }

    /** The name set of each country code that has its own. */
    private static final Map<String, Integer> COUNTRY_NAMES = new HashMap<>();

    static {
        // Filled once at class load; every listed code shares the one Arabic name set.
        for (String arab : new String[]{"AE", "BH", "DZ", "EG", "IQ", "JO", "KW", "LB", "LY", "MA",
                "OM", "PS", "QA", "SA", "SD", "SY", "TN", "YE"}) {
            COUNTRY_NAMES.put(arab, R.array.prayer_names_ar);
        }
        COUNTRY_NAMES.put("AZ", R.array.prayer_names_az);
        COUNTRY_NAMES.put("BD", R.array.prayer_names_bd);
        COUNTRY_NAMES.put("BN", R.array.prayer_names_bn);
        COUNTRY_NAMES.put("DK", R.array.prayer_names_da);
        COUNTRY_NAMES.put("FR", R.array.prayer_names_fr);
        COUNTRY_NAMES.put("ID", R.array.prayer_names_id);
        COUNTRY_NAMES.put("MY", R.array.prayer_names_my);
        COUNTRY_NAMES.put("RU", R.array.prayer_names_ru);
        COUNTRY_NAMES.put("SG", R.array.prayer_names_sg);
        COUNTRY_NAMES.put("TR", R.array.prayer_names_tr);
        COUNTRY_NAMES.put("CN", R.array.prayer_names_zh);
    }

    /**
     * Settings for a prayer the user has not changed: adhan notification on for the five
     * prayers and off for Sunrise, no advance reminder, no correction.
     */
    public static PrayerTimeConfigModel getDefaultConfig(PrayerType type) {
        return new PrayerTimeConfigModel(type != PrayerType.Sunrise, false, 0, 0);
    }

    private static List<PrayerTime> getPrayerTimes(LocationCompat location, Calendar day) {
        AppSettings settings = AppSettings.getInstance();
        String method = location.getMethod();
        Map config = new HashMap();
        // Umm al-Qura puts Isha two hours after Maghrib in Ramadan instead of 90 minutes.
        if (PrayerTimes.parseMethod(method) == PrayerTimes.CalculationMethod.PrayerMethodMakkah
                && IslamicCalendarManager.fromCalendar(day).isRamadan()) {
            // The config map stays empty otherwise, and PrayerTimes then uses the method's own
            // Isha rule.
            config.put("isha", "120 min");
        }
        // The daylight saving setting moves every time an hour later (1) or earlier (2), for a
        // zone whose clock the phone does not shift by itself (0 follows the zone).
        int[] offsets = settings.getPrayerCorrectionValues();
        // The setting must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
        // With setting 1, a correction of 2 becomes 62 minutes.
        int dstMinutes = new int[]{0, 60, -60}[settings.getDaylightSavingTime()];
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] += dstMinutes;
        }
        // The saved location has no altitude, so times are for sea level.
        return new PrayerTimes(method, settings.getAsrCalculation(),
                settings.getHighLatitudeAdjustment(), location.getLat(), location.getLng(), 0,
                offsets, day, config).getPrayerTimes();
    }

    /** Midnight, in the location's time zone, of the location's day at the Calendar's moment. */
    private static Calendar startOfDay(LocationCompat location, Calendar date) {
        String zoneId = location.getTimeZoneId();
        // An empty zone id falls back to the phone's zone.
        TimeZone zone = TextUtils.isEmpty(zoneId) ? TimeZone.getDefault() : TimeZone.getTimeZone(zoneId);
        Calendar day = Calendar.getInstance(zone);
        // The moment is set before the fields, so the date is the zone's date: 23:30 UTC in a
        // UTC+3 zone gives the next day's midnight.
        day.setTimeInMillis(date.getTimeInMillis());
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** The last prayer in the list whose time has come by the moment, or null. */
    private static PrayerType lastBegun(List<PrayerTime> times, long millis) {
        PrayerType last = null;
        for (PrayerTime time : times) {
            // The list is in day order, so the last match is the latest begun; a time equal to the
            // moment counts as begun.
            if (time.getTimestamp() <= millis) {
                last = time.getType();
            }
        }
        return last;
    }

    /**
     * Without a location no time is known: one empty slot per prayer (so the headers keep their
     * time text) and Fajr as the type.
     */
    private static PrayerTimeInfoModel withoutLocation() {
        // A fixed-size list of six nulls: entries cannot be added or removed, and readers must
        // allow null.
        List<PrayerTime> times = Arrays.asList(new PrayerTime[PrayerType.values().length]);
        return new PrayerTimeInfoModel(times, PrayerType.Fajr, false);
    }
}
