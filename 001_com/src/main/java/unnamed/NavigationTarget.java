package unnamed;

/**
 * Where MainActivity goes when it is opened with the "mainFrom" extra. The extra holds the
 * ordinal, so senders and MainIntentHandler rely on this order.
 */
public enum NavigationTarget {
    PrayerNotify,
    AfterPrayer,
    PrayerWidget,
    PrePrayer,
    DailyQuestion,
    /**
     * Add new targets at the end; reordering shifts stored ordinals.
     */
    Quran
}
