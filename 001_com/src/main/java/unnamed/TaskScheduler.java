package unnamed;

/**
 * A task scheduler.
 */
public interface TaskScheduler {
    /**
     * Hands a task to the scheduler. When it runs is up to the implementation.
     */
    void schedule(Runnable task);

    void reset();
}
