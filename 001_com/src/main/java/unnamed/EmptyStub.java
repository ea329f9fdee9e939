package unnamed;

public abstract class EmptyStub {
    /**
     * run has an empty body; calling it changes no state.
     */
    public static void run() {
    }
}
