package unnamed;

import com.caltezo.BaseApplication;
import com.muslim.prayertimes.qibla.app.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A Hijri date (year, month from 0 like Calendar.MONTH, day) in the arithmetic (tabular) Islamic
 * calendar: 30-year cycles with 11 leap years, months of 30 and 29 days in turn, the twelfth
 * month 30 days in a leap year, counted from 1 Muharram 1 AH = 16 July 622 (Julian). The user's
 * Hijri correction (AppSettings, -2 to +2 days) shifts every date taken from a Gregorian one, so
 * the dates can follow the local moon sighting. Prayer records are keyed by these dates.
 */
public class IslamicCalendarManager {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /** 1 Muharram 1 AH as days from 1 January 1970. */
    private static final long EPOCH_DAY = -492148;

    private static final int[] MONTH_NAMES = {
            R.string.muharram, R.string.safar, R.string.rabiul_awal, R.string.rabiul_akhir,
            R.string.jumadil_awal, R.string.jumadil_akhir, R.string.rajab, R.string.syaban,
            R.string.ramadhan, R.string.syawal, R.string.dzulqaidah, R.string.dzulhizah
    };

    private int year;
    private int month;
    private int day;

    public IslamicCalendarManager(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** Today's Hijri date. */
    public static IslamicCalendarManager getToday() {
        return fromCalendar(Calendar.getInstance());
    }

    /** The Hijri date of the Calendar's day, with the user's correction. */
    public static IslamicCalendarManager fromCalendar(Calendar calendar) {
        // Copies the local date to UTC midnight, so dividing by DAY_MILLIS gives whole days with
        // no zone or DST offset. E.g. 1 January 1970 gives 0.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        long epochDay = utc.getTimeInMillis() / DAY_MILLIS
                + AppSettings.getInstance().getHijriCorrectionOffset(BaseApplication.getInstance());
        return fromEpochDay(epochDay);
    }

    public static IslamicCalendarManager copyOf(IslamicCalendarManager date) {
        // set() mutates in place, so callers that change a date need their own copy.
        return new IslamicCalendarManager(date.year, date.month, date.day);
    }

    /** The Hijri date of a day counted from 1 January 1970, without correction. */
    public static IslamicCalendarManager fromEpochDay(long epochDay) {
        // 10631 days per 30 years (30 × 354 + 11 leap days). E.g. epochDay = EPOCH_DAY gives
        // floor(10646 / 10631) = 1.
        int year = (int) Math.floor((30.0 * (epochDay - EPOCH_DAY) + 10646) / 10631);
        // Months average 29.5 days. min(11) keeps day 355 of a leap year in month 11: (354 − 29) /
        // 29.5 = 11.02 rounds up to 12.
        int month = (int) Math.min(11,
                Math.ceil((epochDay - 29 - toEpochDay(year, 0, 1)) / 29.5));
        int day = (int) (epochDay - toEpochDay(year, month, 1)) + 1;
        return new IslamicCalendarManager(year, month, day);
    }

    /** Days from 1 January 1970 to the Hijri date (month from 0). */
    public static long toEpochDay(int year, int month, int day) {
        // ceil(29.5 × month) is the days of the earlier months, e.g. month 2 gives 59 (30 + 29).
        // floor((3 + 11 × year) / 30) counts the leap years before the year, e.g. year 3 gives 1
        // (year 2).
        return day + (long) Math.ceil(29.5 * month) + (year - 1) * 354L
                + (long) Math.floor((3 + 11.0 * year) / 30) + EPOCH_DAY - 1;
    }

    /** Sets Calendar.YEAR, Calendar.MONTH (from 0) or Calendar.DAY_OF_MONTH. */
    public void set(int field, int value) {
        // No range check and no default case: another field is ignored. month must stay 0–11, or
        // getIslamicDate's MONTH_NAMES lookup throws.
        switch (field) {
            case Calendar.YEAR:
                year = value;
                break;
            case Calendar.MONTH:
                month = value;
                break;
            case Calendar.DAY_OF_MONTH:
                day = value;
                break;
        }
    }

    public int getDayOfMonth() {
        return day;
    }

    /** 30 or 29 days in turn, and 30 for the last month of a leap year. */
    public int getDaysInMonth() {
        // Leap years satisfy (14 + 11 × year) % 30 < 11. E.g. year 2 gives 36 % 30 = 6, a leap
        // year; year 1 gives 25, not a leap year.
        if (month % 2 == 0 || (month == 11 && (14 + 11 * year) % 30 < 11)) {
            return 30;
        }
        return 29;
    }

    /** "year_month_day" with the month from 0, the key of this day's records. */
    public String getDateKey() {
        // E.g. "1445_8_1" for 1 Ramadan 1445, with no padding. Stored records are found by this
        // exact text, so the format can't change.
        return year + "_" + month + "_" + day;
    }

    public boolean isRamadan() {
        // 8 is the ninth month, counting from 0.
        return month == 8;
    }

    /** The date as shown on the home header, e.g. "1 Ramadhan 1445". */
    public String getIslamicDate() {
        return day + " " + BaseApplication.getInstance().getString(MONTH_NAMES[month]) + " " + year;
    }
}
