/*
 * Checks the times PrayerCalculator's computeTimes returns for two fixed places and days, allowing
 * two minutes either way. Each case gets its calculator from calculator(), which sets 24-hour
 * output, a method, an Asr rule, the night-middle high-latitude rule and per-prayer minute
 * offsets. raleigh() then computes one date in New York's zone, and the London case changes the
 * latitude rule before computing. Times come back as "HH:mm" strings, which minutes() turns into
 * minutes past midnight for comparison.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

/**
 * PrayerCalculator's rules against published times. Raleigh, NC (35.775, -78.6336) on 12 July
 * 2015: the ISNA/Hanafi times are adhan's reference (Fajr 4:42, Sunrise 6:08, Asr 18:22, Maghrib
 * 20:32, Isha 21:57); MWL and standard Asr are worked out with NOAA's solar equations. London on
 * 21 June 2024: sunrise 04:43 and sunset 21:21 (timeanddate.com), a night of 7 h 22 min.
 */
public class PrayerCalculatorTest {

    // PrayerTimes.CalculationMethod ordinals
    private static final int ISNA = 1;
    private static final int MWL = 2;

    // Indexes in computeTimes' list
    private static final int FAJR = 0, SUNRISE = 1, DHUHR = 2, ASR = 3, MAGHRIB = 5, ISHA = 6;

    @Test
    public void methodAnglesSetFajrAndIsha() {
        // new int[7] sets all seven offsets to zero, so these are the method's unadjusted times,
        // and ISNA's Fajr and Isha should match the reference.
        List<String> isna = raleigh(ISNA, PrayerCalculator.ASR_STANDARD, new int[7]);
        assertTime("04:42", isna.get(FAJR));
        assertTime("21:57", isna.get(ISHA));

        // MWL's angles move Fajr earlier (04:22 against 04:42) and Isha later (22:11 against
        // 21:57), while Sunrise and Maghrib keep the reference times.
        List<String> mwl = raleigh(MWL, PrayerCalculator.ASR_STANDARD, new int[7]);
        assertTime("04:22", mwl.get(FAJR));
        assertTime("22:11", mwl.get(ISHA));
        assertTime("06:08", mwl.get(SUNRISE));
        assertTime("13:20", mwl.get(DHUHR));
        assertTime("20:32", mwl.get(MAGHRIB));
    }

    @Test
    public void asrStandardAndHanafi() {
        assertTime("17:09", raleigh(ISNA, PrayerCalculator.ASR_STANDARD, new int[7]).get(ASR));
        assertTime("18:22", raleigh(ISNA, PrayerCalculator.ASR_HANAFI, new int[7]).get(ASR));
    }

    @Test
    public void oneSeventhRuleAtHighLatitudeInSummer() {
        // MWL's 18 and 17 degrees are never reached in London in June; a seventh of the night
        // (63 min) before sunrise and after sunset.
        PrayerCalculator calculator = calculator(MWL, PrayerCalculator.ASR_STANDARD, new int[7]);
        // Replaces the night-middle rule that calculator() set. Worked: the night from 21:21 to
        // 04:43 is 442 minutes, and a seventh of it is 63, so Fajr is 04:43 − 63 = 03:40 and Isha
        // is 21:21 + 63 = 22:24.
        calculator.setHighLatitudeRule(PrayerCalculator.HIGH_LAT_ONE_SEVENTH);
        List<String> times = calculator.computeTimes(day("Europe/London", 2024, Calendar.JUNE, 21),
                51.5074, -0.1278, 0);
        assertTime("04:43", times.get(SUNRISE));
        assertTime("03:40", times.get(FAJR));
        assertTime("22:24", times.get(ISHA));
    }

    @Test
    public void offsetsAddMinutes() {
        // Worked from the zero-offset times: Fajr 04:42 + 2 = 04:44, Dhuhr 13:20 − 3 = 13:17,
        // Maghrib 20:32 + 5 = 20:37 and Isha 21:57 + 10 = 22:07; Sunrise, with an offset of 0,
        // stays 06:08.
        List<String> times = raleigh(ISNA, PrayerCalculator.ASR_STANDARD,
                new int[]{2, 0, -3, 0, 0, 5, 10});
        assertTime("04:44", times.get(FAJR));
        assertTime("06:08", times.get(SUNRISE));
        assertTime("13:17", times.get(DHUHR));
        assertTime("20:37", times.get(MAGHRIB));
        assertTime("22:07", times.get(ISHA));
    }

    private static List<String> raleigh(int method, int asr, int[] offsets) {
        return calculator(method, asr, offsets).computeTimes(
                day("America/New_York", 2015, Calendar.JULY, 12), 35.775, -78.6336, 0);
    }

    private static PrayerCalculator calculator(int method, int asr, int[] offsets) {
        PrayerCalculator calculator = new PrayerCalculator();
        calculator.setConfig(new HashMap());
        calculator.setTimeFormat(PrayerCalculator.TIME_24);
        calculator.setCalcMethod(method);
        calculator.setAsrJuristic(asr);
        calculator.setHighLatitudeRule(PrayerCalculator.HIGH_LAT_NIGHT_MIDDLE);
        calculator.setOffsets(offsets);
        return calculator;
    }

    private static Calendar day(String zone, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(zone));
        // clear() drops the current time of day and every other field, so set() leaves the
        // calendar at midnight at the start of that date in the given zone.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /** Equal within 2 minutes. */
    private static void assertTime(String expected, String actual) {
        // Passing a delta of 2 selects JUnit's double comparison; the message carries both
        // strings, and minutes("04:42") gives 4 × 60 + 42 = 282.
        assertEquals(expected + " vs " + actual, minutes(expected), minutes(actual), 2);
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
