package unnamed;

/**
 * Listener of one message key of {@link AdEventLogger}.
 */
public interface MsgListener {
    /**
     * Gets the message as posted; the listener must know its type.
     */
    void OnMsg(Object msg);
}
