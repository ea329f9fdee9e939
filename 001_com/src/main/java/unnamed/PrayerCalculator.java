package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Astronomical prayer time calculation (the PrayTimes.org method). The sun's declination and the
 * equation of time come from the Julian date; Dhuhr is solar noon, Sunrise and Sunset are when the
 * sun's upper edge is 0.833 degrees below the horizon (further down for an elevated observer),
 * Fajr and Isha are twilight angles of the chosen method (or Isha a fixed number of minutes after
 * Maghrib), and Asr is when an object's shadow is its noon shadow plus 1 (standard) or 2 (Hanafi)
 * times its length. A high-latitude rule then bounds Fajr, Maghrib and Isha by a portion of the
 * night, and per-time minute offsets are added.
 *
 * <p>computeTimes returns seven times, in the order Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib,
 * Isha, in the time zone of the Calendar it is given.
 */
public class PrayerCalculator {

    /** Time formats: "05:07", "5:07 am", "5:07", and decimal hours. */
    public static final int TIME_24 = 0;
    public static final int TIME_12 = 1;
    public static final int TIME_12_NO_SUFFIX = 2;
    public static final int FLOAT = 3;

    /** Asr juristic rules: shadow factor 1 (Shafii, Maliki, Hanbali) or 2 (Hanafi). */
    public static final int ASR_STANDARD = 0;
    public static final int ASR_HANAFI = 1;

    /** High-latitude rules, in the order AppSettings.getHighLatitudeAdjustment stores them. */
    public static final int HIGH_LAT_NIGHT_MIDDLE = 0;
    public static final int HIGH_LAT_ONE_SEVENTH = 1;
    public static final int HIGH_LAT_ANGLE_BASED = 2;

    /** Shown for a time that does not occur on that day (the sun never reaches the angle). */
    public static final String INVALID_TIME = "-----";

    /**
     * One row per PrayerTimes.CalculationMethod, in its declaration order: Fajr angle, Maghrib
     * angle or minutes after sunset, Isha angle or minutes after Maghrib. A flag of 1 marks the
     * value after it as minutes.
     * {fajrAngle, maghribIsMinutes, maghribValue, ishaIsMinutes, ishaValue}
     */
    private static final double[][] METHOD_PARAMS = {
            {18, 1, 0, 0, 18},      // Karachi: University of Islamic Sciences, Karachi
            {15, 1, 0, 0, 15},      // ISNA: Islamic Society of North America
            {18, 1, 0, 0, 17},      // MWL: Muslim World League
            {18, 1, 0, 0, 17},      // Diyanet: Presidency of Religious Affairs, Turkey
            {18.5, 1, 0, 1, 90},    // Makkah: Umm al-Qura
            {19.5, 1, 0, 0, 17.5},  // Egypt: Egyptian General Authority of Survey
            {17.7, 0, 4.5, 0, 14},  // Tehran: Institute of Geophysics, University of Tehran
            {12, 1, 0, 0, 12},      // UOIF: Union des Organisations Islamiques de France
            {20, 1, 0, 0, 18},      // EgyptBis: Egyptian General Authority, second variant
            {20, 1, 0, 0, 18},      // JAKIM: Jabatan Kemajuan Islam Malaysia
            {20, 1, 0, 0, 18},      // KEMENAG: Kementerian Agama, Indonesia
            {20, 1, 0, 0, 18},      // MUIS: Majlis Ugama Islam Singapura
            {19.5, 1, 0, 1, 90},    // FixedIsha: Isha 90 minutes after Maghrib
            {18.2, 1, 0, 0, 18.2},  // AwqafUAE: General Authority of Islamic Affairs, UAE
            {18, 1, 0, 0, 17},      // UIPTL: London Unified Prayer Timetable, approximated by angles
            {16, 0, 4, 0, 14},      // Jafari: Shia Ithna Ashari, Leva Institute, Qum
            {15, 1, 0, 0, 15},      // FR15: France, 15 degrees
            {18, 1, 0, 0, 17},      // Algeria: Ministry of Religious Affairs
            {18, 1, 0, 0, 18},      // FR18: France, 18 degrees
            {18, 1, 0, 0, 18},      // Tunisia: Ministry of Religious Affairs
    };

    /**
     * Index into METHOD_PARAMS; 2 is the MWL row. An index outside the table throws
     * ArrayIndexOutOfBoundsException when the times are computed.
     */
    public int calcMethod = 2;
    public int asrJuristic = ASR_STANDARD;
    public int highLatitudeRule = HIGH_LAT_NIGHT_MIDDLE;
    public int timeFormat = TIME_24;
    /** Minutes added to each of the seven times, in computeTimes order. */
    public int[] offsets = new int[7];
    /**
     * Overrides of the method's parameters: "fajr", "maghrib" and "isha" map to an angle (a
     * Number) or to minutes (a String such as "120 min"), as in PrayTimes.org's adjust().
     */
    public Map config;

    // Set for one computeTimes call.
    private double latitude, longitude, elevation, timeZone, julianDate;

    public void setConfig(Map config) {
        this.config = config;
    }

    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }

    /** Takes a PrayerTimes.CalculationMethod ordinal. */
    public void setCalcMethod(int calcMethod) {
        this.calcMethod = calcMethod;
    }

    public void setAsrJuristic(int asrJuristic) {
        this.asrJuristic = asrJuristic;
    }

    public void setHighLatitudeRule(int highLatitudeRule) {
        this.highLatitudeRule = highLatitudeRule;
    }

    /** Minute offsets in computeTimes order (at most seven; a shorter array leaves the rest). */
    public void setOffsets(int[] offsets) {
        this.offsets = offsets;
    }

    /**
     * Returns the seven times of the Calendar's day at the given place, formatted by the time
     * format, in the Calendar's time zone (its offset at noon that day, so daylight saving time
     * is included). The list can be changed by the caller.
     */
    public List<String> computeTimes(Calendar date, double latitude, double longitude,
                                     double elevation) {
        // Each call keeps its state in fields, so one instance must not compute on two threads at
        // once.
        this.latitude = latitude;
        this.longitude = longitude;
        this.elevation = elevation;

        // Cloned so moving to noon leaves the caller's Calendar as it was.
        Calendar noon = (Calendar) date.clone();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        noon.set(Calendar.SECOND, 0);
        noon.set(Calendar.MILLISECOND, 0);
        // Milliseconds to hours: 19800000 ms gives 5.5, and 3600000 ms gives 1.
        timeZone = date.getTimeZone().getOffset(noon.getTimeInMillis()) / 3600000.0;

        // The Julian date of local midnight at this longitude.
        julianDate = julian(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1,
                date.get(Calendar.DAY_OF_MONTH)) - longitude / (15 * 24.0);

        double[] times = computeDayTimes();
        List<String> result = new ArrayList<>();
        for (double time : times) {
            result.add(format(time));
        }
        return result;
    }

    // ---------------------------------------------------------------- day times

    private double[] computeDayTimes() {
        double[] params = currentParams();
        // A negative elevation counts as 0; 100 m gives 0.833 + 0.0347 * 10 = 1.18 degrees.
        double riseSetAngle = 0.833 + 0.0347 * Math.sqrt(Math.max(elevation, 0));

        // First guesses in hours, refined once by computing the sun's position at each.
        double[] t = {5, 6, 12, 13, 18, 18, 18};
        for (int i = 0; i < t.length; i++) {
            // Hours become day fractions, since sunPosition adds t to julianDate: 6 h becomes
            // 0.25.
            t[i] /= 24;
        }
        double[] times = new double[7];
        times[0] = sunAngleTime(params[0], t[0], true);
        times[1] = sunAngleTime(riseSetAngle, t[1], true);
        times[2] = midDay(t[2]);
        times[3] = asrTime(asrJuristic == ASR_HANAFI ? 2 : 1, t[3]);
        times[4] = sunAngleTime(riseSetAngle, t[4], false);
        // With a minute rule, Maghrib is sunset for now. Its minutes are added after the
        // high-latitude step, and so are Isha's.
        times[5] = params[1] == 1 ? times[4] : sunAngleTime(params[2], t[5], false);
        times[6] = params[3] == 1 ? times[5] : sunAngleTime(params[4], t[6], false);

        // From local solar time to the time zone.
        for (int i = 0; i < times.length; i++) {
            // Solar time to zone time: zone +3 at longitude 39.8 adds 3 - 2.653 = 0.347 h, about
            // 21 minutes.
            times[i] += timeZone - longitude / 15;
        }

        // Runs on zone times and before the minute rules, so those rules count from the final
        // sunset.
        adjustHighLatitudes(times, params);

        // Maghrib comes before Isha because Isha's minutes count from Maghrib. The Makkah row
        // gives Isha = Maghrib + 1.5 h.
        if (params[1] == 1) {
            times[5] = times[4] + params[2] / 60;
        }
        if (params[3] == 1) {
            times[6] = times[5] + params[4] / 60;
        }

        // Offsets come last, so the minute rules never see them.
        for (int i = 0; i < offsets.length; i++) {
            times[i] += offsets[i] / 60.0;
        }
        return times;
    }

    /** The method's row with the config's overrides applied. */
    private double[] currentParams() {
        // Cloned so overrides never alter the shared rows.
        double[] params = METHOD_PARAMS[calcMethod].clone();
        if (config != null) {
            // Fajr has no minutes flag (-1), so only a Number changes it; a String is ignored.
            override(params, config.get("fajr"), -1, 0);
            override(params, config.get("maghrib"), 1, 2);
            override(params, config.get("isha"), 3, 4);
        }
        return params;
    }

    /**
     * A Number sets an angle and clears the flag. "120 min" sets 120 minutes with flag 1, and
     * "4.5" sets angle 4.5. Text that is not a number throws NumberFormatException; other types
     * change nothing.
     */
    private static void override(double[] params, Object value, int flagIndex, int valueIndex) {
        if (value instanceof Number) {
            params[valueIndex] = ((Number) value).doubleValue();
            if (flagIndex >= 0) {
                params[flagIndex] = 0;
            }
        } else if (value instanceof String && flagIndex >= 0) {
            String text = ((String) value).trim();
            boolean minutes = text.endsWith("min");
            params[valueIndex] = Double.parseDouble(text.replace("min", "").trim());
            params[flagIndex] = minutes ? 1 : 0;
        }
    }

    /**
     * Where the sun stays too high all night for the twilight angle (or nearly so), Fajr is kept
     * no earlier than a portion of the night before sunrise, and Maghrib and Isha no later than
     * that portion after sunset. The night runs from sunset to sunrise. Times given in minutes are
     * left to the minute rule.
     */
    private void adjustHighLatitudes(double[] times, double[] params) {
        // The night runs from sunset to sunrise across midnight: sunset 20.0 and sunrise 4.0 give
        // 8 hours.
        double night = timeDiff(times[4], times[1]);
        times[0] = adjustHighLatitudeTime(times[0], times[1], params[0], night, true);
        if (params[1] != 1) {
            times[5] = adjustHighLatitudeTime(times[5], times[4], params[2], night, false);
        }
        if (params[3] != 1) {
            times[6] = adjustHighLatitudeTime(times[6], times[4], params[4], night, false);
        }
    }

    private double adjustHighLatitudeTime(double time, double base, double angle, double night,
                                          boolean beforeBase) {
        double portion = nightPortion(angle) * night;
        double diff = beforeBase ? timeDiff(time, base) : timeDiff(base, time);
        // NaN fails every comparison, hence the explicit check. Example: an 8 h night under the
        // middle rule gives a 4 h portion. Fajr at 23.0 is 5 h before sunrise at 4.0, so it
        // becomes 0.0.
        if (Double.isNaN(time) || diff > portion) {
            time = base + (beforeBase ? -portion : portion);
        }
        return time;
    }

    private double nightPortion(double angle) {
        switch (highLatitudeRule) {
            case HIGH_LAT_ANGLE_BASED:
                // An angle of 18 degrees gives 0.3 of the night.
                return angle / 60;
            case HIGH_LAT_ONE_SEVENTH:
                return 1 / 7.0;
            default:
                return 1 / 2.0;
        }
    }

    // ---------------------------------------------------------------- sun

    /** Solar noon in local solar hours, at the day fraction t. */
    private double midDay(double t) {
        double eqt = sunPosition(julianDate + t)[1];
        // Local solar noon, wrapped into 0..24 hours.
        return fixHour(12 - eqt);
    }

    /**
     * The time the sun is the given angle below the horizon, before noon when ccw is true and
     * after it otherwise. NaN when the sun never gets there that day.
     */
    private double sunAngleTime(double angle, double t, boolean ccw) {
        double decl = sunPosition(julianDate + t)[0];
        double noon = midDay(t);
        // Hour angle from the sun's declination and the latitude. A |cosT| above 1 makes acos NaN,
        // which is the case where the sun never reaches the angle.
        double cosT = (-dSin(angle) - dSin(decl) * dSin(latitude))
                / (dCos(decl) * dCos(latitude));
        // 15 degrees of hour angle per hour.
        double hours = dArcCos(cosT) / 15;
        return noon + (ccw ? -hours : hours);
    }

    /** Asr: the shadow is its noon length plus factor times the object's length. */
    private double asrTime(int factor, double t) {
        double decl = sunPosition(julianDate + t)[0];
        // A negative angle means above the horizon. Where latitude equals declination, factor 1
        // gives arccot(1) = 45 degrees altitude, and factor 2 gives arccot(2), about 26.6.
        double angle = -dArcCot(factor + dTan(Math.abs(latitude - decl)));
        return sunAngleTime(angle, t, false);
    }

    /** {declination in degrees, equation of time in hours} for a Julian date. */
    private static double[] sunPosition(double jd) {
        // Days from J2000.0. g is the mean anomaly, q the mean longitude, l the ecliptic longitude
        // and e the obliquity, all in degrees.
        double d = jd - 2451545.0;
        double g = fixAngle(357.529 + 0.98560028 * d);
        double q = fixAngle(280.459 + 0.98564736 * d);
        double l = fixAngle(q + 1.915 * dSin(g) + 0.020 * dSin(2 * g));
        double e = 23.439 - 0.00000036 * d;

        double ra = dArcTan2(dCos(e) * dSin(l), dCos(l)) / 15;
        double eqt = q / 15 - fixHour(ra);
        double decl = dArcSin(dSin(e) * dSin(l));
        return new double[]{decl, eqt};
    }

    private static double julian(int year, int month, int day) {
        // January and February count as months 13 and 14 of the year before. 2000-01-01 gives
        // 2451544.5, midnight UT.
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        // Gregorian correction: -13 for the years 1900 to 2099.
        double b = 2 - a + Math.floor(a / 4);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b
                - 1524.5;
    }

    // ---------------------------------------------------------------- format

    private String format(double time) {
        if (Double.isNaN(time)) {
            return INVALID_TIME;
        }
        if (timeFormat == FLOAT) {
            // Neither rounded nor wrapped, so after the zone shift and offsets the value may fall
            // outside 0..24.
            return String.valueOf(time);
        }
        // Rounded to the nearest minute.
        time = fixHour(time + 0.5 / 60);
        // Example: 5.1 h plus half a minute is 5.108, which gives 05:06.
        int hours = (int) Math.floor(time);
        int minutes = (int) Math.floor((time - hours) * 60);
        if (timeFormat == TIME_24) {
            return twoDigits(hours) + ":" + twoDigits(minutes);
        }
        // (hours + 11) % 12 + 1 maps 0 to 12, 12 to 12 and 13 to 1.
        String text = ((hours + 11) % 12 + 1) + ":" + twoDigits(minutes);
        if (timeFormat == TIME_12) {
            text += hours < 12 ? " am" : " pm";
        }
        return text;
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    // ---------------------------------------------------------------- math

    private static double timeDiff(double from, double to) {
        // Forward difference wrapped into 0..24: timeDiff(22, 2) is 4.
        return fixHour(to - from);
    }

    private static double fixAngle(double a) {
        a = a - 360 * Math.floor(a / 360.0);
        return a < 0 ? a + 360 : a;
    }

    private static double fixHour(double h) {
        h = h - 24 * Math.floor(h / 24.0);
        return h < 0 ? h + 24 : h;
    }

    private static double dSin(double d) {
        return Math.sin(Math.toRadians(d));
    }

    private static double dCos(double d) {
        return Math.cos(Math.toRadians(d));
    }

    private static double dTan(double d) {
        return Math.tan(Math.toRadians(d));
    }

    private static double dArcSin(double x) {
        return Math.toDegrees(Math.asin(x));
    }

    private static double dArcCos(double x) {
        return Math.toDegrees(Math.acos(x));
    }

    private static double dArcTan2(double y, double x) {
        return Math.toDegrees(Math.atan2(y, x));
    }

    private static double dArcCot(double x) {
        return Math.toDegrees(Math.atan(1 / x));
    }
}
