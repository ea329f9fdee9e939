/*
 * a forwards to the listener's onStart, while b does nothing.
 */
package unnamed;

public class LifecycleStartCallback implements zo1 {
    @Override
    public void a(cp1 listener) {
        listener.onStart();
    }

    @Override
    public void b(cp1 listener) {
    }
}
