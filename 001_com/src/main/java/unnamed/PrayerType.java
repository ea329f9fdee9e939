package unnamed;

/**
 * The six daily times in the order of the day, as PrayerTimes lists them. Sunrise is no prayer but
 * ends Fajr's time, so it has its place in the list and its own notification settings.
 */
public enum PrayerType {
    /**
     * Settings, prayer records and alarm intents store the ordinal, so reordering or inserting a
     * constant changes what stored values mean.
     */
    Fajr,
    Sunrise,
    Dhuhr,
    Asr,
    Maghrib,
    Isha;

    /** Position in a day's PrayerTime list; also the value sent in alarm intents. */
    public int getIndex() {
        return ordinal();
    }

    /** Key under which settings and prayer records store this prayer. */
    public int getId() {
        return ordinal();
    }

    /** The type at that position, or null for a value outside the list (a missing extra is -1). */
    public static PrayerType fromIndex(int index) {
        PrayerType[] types = values();
        return index >= 0 && index < types.length ? types[index] : null;
    }
}
