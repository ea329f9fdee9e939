/*
 * Shared TimeSource that reports time straight from System.nanoTime.
 */
package unnamed;

public final class SystemTicker extends TimeSource {
    public static final SystemTicker INSTANCE = new SystemTicker();

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }
}
