/*
 * Computes a day's prayer times for one place and calculation method. The constructor turns the
 * method name into a CalculationMethod ordinal and hands it, with the Asr and high-latitude
 * settings and the offsets, to a PrayerCalculator it owns. getPrayerTimes takes the calculator's
 * time strings and drops the fifth. It turns each remaining "H:M" string into a PrayerTime whose
 * type is chosen by position and whose timestamp lies on the configured date, moved a day when it
 * falls on the wrong side of noon.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class PrayerTimes {

    public double latitude, longitude, elevation;
    /**
     * method holds the ordinal of a CalculationMethod rather than the enum itself, so its meaning
     * depends on the enum's declaration order.
     */
    public int method, asrJuristic, highLatitudeRule;
    /**
     * The same array reference is stored here and handed to the calculator.
     */
    public int[] offsets;

    /**
     * getPrayerTimes only clones this and never modifies it; its day and time zone fix the day of
     * every timestamp.
     */
    public Calendar date;

    public PrayerCalculator calculator;

    /**
     * A null or unrecognised method name falls back to MWL instead of failing.
     */
    public PrayerTimes(
            String method,
            int asrJuristic,
            int highLatitudeRule,
            double latitude,
            double longitude,
            double elevation,
            int[] offsets,
            Calendar date,
            Map config) {

        this.method = parseMethod(method).ordinal();
        this.asrJuristic = asrJuristic;
        this.highLatitudeRule = highLatitudeRule;
        this.latitude = latitude;
        this.longitude = longitude;
        this.elevation = elevation;
        this.offsets = offsets;
        this.date = date;

        calculator = new PrayerCalculator();
        calculator.setConfig(config);
        // getPrayerTimes splits each result on ':', so the format set here must produce "H:M"
        // strings.
        calculator.setTimeFormat(0);
        calculator.setCalcMethod(this.method);
        calculator.setAsrJuristic(this.asrJuristic);
        calculator.setHighLatitudeRule(this.highLatitudeRule);
        calculator.setOffsets(this.offsets);
    }

    /**
     * Compares the name case-insensitively with getMethodName of each of the 20 constants in turn.
     * "makkah" gives PrayerMethodMakkah, and any name from getMethodName parses back to its own
     * constant, while null or other text gives PrayerMethodMWL. A newly added constant needs a
     * check here as well, or it parses as MWL.
     */
    public static CalculationMethod parseMethod(String method) {
        if (method != null) {
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodEgypt)))
                return CalculationMethod.PrayerMethodEgypt;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodISNA)))
                return CalculationMethod.PrayerMethodISNA;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodKarachi)))
                return CalculationMethod.PrayerMethodKarachi;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodMakkah)))
                return CalculationMethod.PrayerMethodMakkah;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodMWL)))
                return CalculationMethod.PrayerMethodMWL;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodTehran)))
                return CalculationMethod.PrayerMethodTehran;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodUOIF)))
                return CalculationMethod.PrayerMethodUOIF;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodFixedIsha)))
                return CalculationMethod.PrayerMethodFixedIsha;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodEgyptBis)))
                return CalculationMethod.PrayerMethodEgyptBis;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodUIPTL)))
                return CalculationMethod.PrayerMethodUIPTL;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodDiyanet)))
                return CalculationMethod.PrayerMethodDiyanet;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodJAKIM)))
                return CalculationMethod.PrayerMethodJAKIM;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodKEMENAG)))
                return CalculationMethod.PrayerMethodKEMENAG;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodMUIS)))
                return CalculationMethod.PrayerMethodMUIS;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodAwqafUAE)))
                return CalculationMethod.PrayerMethodAwqafUAE;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodJafari)))
                return CalculationMethod.PrayerMethodJafari;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodFR15)))
                return CalculationMethod.PrayerMethodFR15;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodAlgeria)))
                return CalculationMethod.PrayerMethodAlgeria;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodFR18)))
                return CalculationMethod.PrayerMethodFR18;
            if (method.equalsIgnoreCase(getMethodName(CalculationMethod.PrayerMethodTunisia)))
                return CalculationMethod.PrayerMethodTunisia;
        }
        return CalculationMethod.PrayerMethodMWL;
    }

    /**
     * MWL has no case of its own and gets "MWL" from the default, as would any constant added
     * without a case; a null argument makes the switch throw NullPointerException.
     */
    public static String getMethodName(CalculationMethod method) {
        switch (method) {
            case PrayerMethodMakkah:
                return "Makkah";

            case PrayerMethodISNA:
                return "ISNA";

            case PrayerMethodEgypt:
                return "Egypt";

            case PrayerMethodKarachi:
                return "Karachi";

            case PrayerMethodTehran:
                return "Tehran";

            case PrayerMethodJafari:
                return "Jafari";

            case PrayerMethodDiyanet:
                return "Diyanet";

            case PrayerMethodUOIF:
                return "UOIF";

            case PrayerMethodEgyptBis:
                return "EgyptBis";

            case PrayerMethodJAKIM:
                return "JAKIM";

            case PrayerMethodKEMENAG:
                return "KEMENAG";

            case PrayerMethodMUIS:
                return "MUIS";

            case PrayerMethodFixedIsha:
                return "FixedIsha";

            case PrayerMethodAwqafUAE:
                return "AwqafUAE";

            case PrayerMethodUIPTL:
                return "UIPTL";

            case PrayerMethodFR15:
                return "FR15";

            case PrayerMethodAlgeria:
                return "Algeria";

            case PrayerMethodFR18:
                return "FR18";

            case PrayerMethodTunisia:
                return "Tunisia";

            default:
                return "MWL";
        }
    }

    /**
     * The constructor stores ordinal() and passes it to the calculator, so reordering or inserting
     * constants changes the number each method sends.
     */
    public enum CalculationMethod {

        PrayerMethodKarachi,

        PrayerMethodISNA,

        PrayerMethodMWL,


        PrayerMethodDiyanet,



        PrayerMethodMakkah,

        PrayerMethodEgypt,

        PrayerMethodTehran,


        PrayerMethodUOIF,

        PrayerMethodEgyptBis,


        PrayerMethodJAKIM,


        PrayerMethodKEMENAG,


        PrayerMethodMUIS,


        PrayerMethodFixedIsha,


        PrayerMethodAwqafUAE,


        PrayerMethodUIPTL,

        PrayerMethodJafari,

        PrayerMethodFR15,


        PrayerMethodAlgeria,

        PrayerMethodFR18,


        PrayerMethodTunisia;

        /**
         * Builds a new array on each call, listing all 20 constants in declaration order, so
         * callers may change it freely.
         */
        public static CalculationMethod[] getAll(){
            return new CalculationMethod[]{
                    PrayerMethodKarachi,
                    PrayerMethodISNA,
                    PrayerMethodMWL,
                    PrayerMethodDiyanet,
                    PrayerMethodMakkah,
                    PrayerMethodEgypt,
                    PrayerMethodTehran,
                    PrayerMethodUOIF,
                    PrayerMethodEgyptBis,
                    PrayerMethodJAKIM,
                    PrayerMethodKEMENAG,
                    PrayerMethodMUIS,
                    PrayerMethodFixedIsha,
                    PrayerMethodAwqafUAE,
                    PrayerMethodUIPTL,
                    PrayerMethodJafari,
                    PrayerMethodFR15,
                    PrayerMethodAlgeria,
                    PrayerMethodFR18,
                    PrayerMethodTunisia,
            };
        }
    }

    /**
     * Return prayer times for the configured date, one entry per prayer type.
     */
    public List getPrayerTimes() {
        List times;

        // The calculator works on a clone, so the stored date stays unchanged.
        Calendar d = (Calendar) date.clone();
        times = calculator.computeTimes(d, latitude, longitude, elevation);

        // the fifth computed time is left out
        times.remove(4);

        List res = new ArrayList();

        // A fresh clone is reused for every prayer. Only the hour, minute and second are set, so
        // every timestamp falls on the configured day, except a time on the wrong side of Dhuhr
        // (below), which lies on the day before or after.
        d = (Calendar) date.clone();
        // After the removal, index 2 is taken as noon, and its minutes since midnight are the
        // reference for placing every other time; "12:34" gives 12 * 60 + 34 = 754.
        String[] noonParts = ((String) times.get(2)).split(":");
        int noonMinutes = Integer.parseInt(noonParts[0]) * 60 + Integer.parseInt(noonParts[1]);
        int i = 0;
        // i is the position in the list after the removal and drives both the noon comparison and
        // the PrayerType, so PrayerType needs at least as many constants as there are times.
        for (Object timeObj : times) {
            String time = (String) timeObj;
            int hour = 0, minute = 0;
            String[] parts = time.split(":");
            // A string that doesn't split into exactly two parts keeps 00:00.
            if (parts.length == 2) {
                hour = Integer.parseInt(parts[0]);
                minute = Integer.parseInt(parts[1]);
            }

            PrayerTime prayer = new PrayerTime(d.get(Calendar.DAY_OF_MONTH), hour, minute);


            d.set(Calendar.HOUR_OF_DAY, prayer.getHour());
            d.set(Calendar.MINUTE, prayer.getMinute());
            d.set(Calendar.SECOND, 0);

            // Fajr and Sunrise come before Dhuhr and the others after it, e.g. Isha at 01:02 in a
            // high-latitude summer is after midnight, on the next day.
            int shift = 0;
            // With noon at 754, a time at index 0 of 23:50 (1430 minutes) moves to the day before,
            // and one at index 3 of 00:15 (15 minutes) to the day after; index 2 itself never
            // shifts.
            if (i < 2 && hour * 60 + minute > noonMinutes) shift = -1;
            if (i > 2 && hour * 60 + minute < noonMinutes) shift = 1;
            // Calendar.add carries into month and year, so a forward shift on a month's last day
            // lands on the first of the next month.
            d.add(Calendar.DAY_OF_MONTH, shift);
            prayer.setTimestamp(d.getTimeInMillis());
            // Undoing the shift puts d back on the configured day for the next time; without it,
            // every later time would inherit this shift.
            d.add(Calendar.DAY_OF_MONTH, -shift);

            // The type comes from position alone, so the order of times left after the removal
            // must match PrayerType's declaration order.
            prayer.setType(PrayerType.values()[i]);

            res.add(prayer);
            i++;
        }

        return res;
    }

}
