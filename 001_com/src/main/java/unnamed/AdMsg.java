package unnamed;

/**
 * Message to the ad handler (AdMsgHandler): an action on an ad placement.
 */
public class AdMsg {
    public enum Action {
        Show,
        Load,
        Close
    }

    public Action action;
    /**
     * Either field may be null; nothing here sets them.
     */
    public AdPlacement placement;
}
