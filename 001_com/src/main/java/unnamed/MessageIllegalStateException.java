/*
 * IllegalStateException subtype built from a message string alone.
 */
package unnamed;

public final class MessageIllegalStateException extends IllegalStateException {
    public MessageIllegalStateException(String message) {
        super(message);
        Intrinsics.f(message, "message");
    }
}
