package unnamed;

public abstract class EmptyTask {
    /**
     * run has an empty body and returns at once.
     */
    public static void run() {
    }
}
