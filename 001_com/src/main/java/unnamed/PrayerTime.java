package unnamed;

import android.content.Context;

import com.caltezo.BaseApplication;
import com.muslim.prayertimes.qibla.app.R;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

/**
 * One prayer's time on one day: the day of month, hour and minute that PrayerTimes read from the
 * calculator, the moment as epoch millis, and which prayer it is. Serializable because
 * PrayerTimeInfoModel, which holds a day's list, is.
 */
public class PrayerTime implements Serializable {

    private final int day;
    private final int hour;
    private final int minute;
    /**
     * The timestamp stays 0 and the type null until PrayerTimes sets them after construction.
     */
    private long timestamp;
    private PrayerType type;

    public PrayerTime(int day, int hour, int minute) {
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Day of month. Also the base of this prayer's alarm request codes, so the seven scheduled
     * days get different codes.
     */
    public int getDay() {
        return day;
    }

    /** Month (Calendar.MONTH, from 0) of the timestamp. */
    public int getMonth() {
        // Read in the phone's default zone, not the location's, so near midnight it can belong to
        // a different date than getDay.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.MONTH);
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public PrayerType getType() {
        return type;
    }

    public void setType(PrayerType type) {
        this.type = type;
    }

    /** True once the time has come. */
    public boolean isPassed() {
        // Uses <=, the same as PrayerNames.lastBegun, so a time at this very millisecond is
        // passed.
        return timestamp <= System.currentTimeMillis();
    }

    /**
     * True when the time falls before the end of the adhan mute the user chose on the home header
     * (1, 4 or 12 hours), so no alarm is set for it.
     */
    public boolean isSkipped() {
        // The stored value must be a Long for this cast. When it is unset, the default is 0 and
        // nothing is skipped.
        long mutedUntil = (Long) AppSettings.getInstance().prefs.get("notificationMuteTimestamp", 0L);
        return timestamp < mutedUntil;
    }

    /**
     * The time as the user chose to see it: "05:07" for format 0, "5:07" with the am/pm label for
     * any other, like PrayerCalculator's TIME_24 and TIME_12.
     */
    public String getTimeText() {
        if (AppSettings.getInstance().getPrayerTimeFormat() == PrayerCalculator.TIME_24) {
            // Locale.ENGLISH keeps ASCII digits whatever the device language.
            return String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
        }
        Context context = BaseApplication.getInstance();
        String suffix = context.getString(hour < 12 ? R.string.prayer_time_format_am
                : R.string.prayer_time_format_pm);
        // Maps 0 to 12, 12 to 12 and 13 to 1, so 13:05 shows as "1:05" with the pm label.
        return String.format(Locale.ENGLISH, "%d:%02d %s", (hour + 11) % 12 + 1, minute, suffix);
    }
}
