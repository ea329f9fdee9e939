package unnamed;

public abstract class EmptyHook {
    /**
     * run has an empty body, so calling it has no effect.
     */
    public static void run() {
    }
}
