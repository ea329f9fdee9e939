package unnamed;

/**
 * Posted on the EventBus when an ad for a position has loaded, so a screen with a slot for that
 * position can show it.
 */
public class AdLoadedEvent {

    public final AdPosition adPosition;

    /**
     * Stored as given, null included.
     */
    public AdLoadedEvent(AdPosition adPosition) {
        this.adPosition = adPosition;
    }

    public AdPosition getAdPosition() {
        return adPosition;
    }
}
