package unnamed;

/**
 * Posted on the EventBus after the stored location was replaced, so dependents reload.
 */
public class LocationChangedEvent {
}
