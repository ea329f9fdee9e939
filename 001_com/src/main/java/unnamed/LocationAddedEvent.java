package unnamed;

/**
 * Posted on the EventBus when the first location with an address is stored.
 */
public class LocationAddedEvent {
}
