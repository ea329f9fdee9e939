package unnamed;

/**
 * Posted on the EventBus when something that prayer times depend on changed (a prayer config, the
 * time format, the saved locations), so prayer time views recompute.
 */
public class PrayerTimeChangedEvent {
}
