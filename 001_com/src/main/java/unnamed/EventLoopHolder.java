/*
 * Holds one event loop per thread in a thread-local created once when the class loads, so a loop
 * set on one thread is never seen by another.
 */
package unnamed;

public final class EventLoopHolder {
    public static final ThreadLocal eventLoopLocal;
    public static final EventLoopHolder INSTANCE = new EventLoopHolder();

    static {
        NamedKey key = new NamedKey("ThreadLocalEventLoop");
        eventLoopLocal = ThreadLocalFactory.create(key);
    }

    public final EventLoopBase getCurrentEventLoop() {
        return (EventLoopBase) eventLoopLocal.get();
    }

    /**
     * Creates and stores a loop on a thread's first call; later calls on that thread return the
     * same loop until it is cleared.
     */
    public final EventLoopBase getOrCreateEventLoop() {
        EventLoopBase eventLoop = (EventLoopBase) eventLoopLocal.get();
        if (eventLoop == null) {
            eventLoop = EventLoopFactory.create();
            eventLoopLocal.set(eventLoop);
        }
        return eventLoop;
    }

    public final void clearEventLoop() {
        eventLoopLocal.set((Object) null);
    }

    public final void setEventLoop(EventLoopBase eventLoop) {
        eventLoopLocal.set(eventLoop);
    }
}
