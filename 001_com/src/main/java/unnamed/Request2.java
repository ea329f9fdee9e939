/*
 * Contract for a request with begin, pause and clear controls plus status queries.
 */
package unnamed;

public interface Request2 {
    void begin();

    void pause();

    void clear();

    boolean isRunning();

    boolean isComplete();

    boolean isCancelled();

    boolean isFailed();

    boolean isEquivalentTo(Request2 request2);
}
