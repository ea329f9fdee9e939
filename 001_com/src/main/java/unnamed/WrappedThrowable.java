package unnamed;

public class WrappedThrowable extends WrappingException {
    /**
     * Wraps the given throwable.
     *
     * @param rethrow
     *         the wrapped throwable.
     */
    public WrappedThrowable(Throwable rethrow) {
        // Passes the throwable straight to WrappingException.
        super(rethrow);
    }
}
