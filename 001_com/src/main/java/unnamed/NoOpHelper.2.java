package unnamed;

public abstract class NoOpHelper {

    /**
     * Intentionally empty, so calling it has no effect.
     */
    public static void noOp() {
    }
}
