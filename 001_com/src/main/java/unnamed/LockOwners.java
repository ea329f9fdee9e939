/*
 * Creates lock handles and holds the two owner marker symbols.
 */
package unnamed;

public abstract class LockOwners {
    public static final NamedSymbol NO_OWNER = new NamedSymbol("NO_OWNER");
    public static final NamedSymbol ALREADY_LOCKED_BY_OWNER = new NamedSymbol("ALREADY_LOCKED_BY_OWNER");

    /**
     * Creates a new lock.
     *
     * @param locked initial state of the lock.
     */
    public static final LockHandle Mutex(boolean locked) {
        return (LockHandle)(new LockHandleImpl(locked));
    }

    /**
     * When bit 0 of mask is set, locked is treated as omitted and becomes false; marker is
     * ignored. Example: Mutex$default(true, 1, null) returns an unlocked lock.
     */
    public static LockHandle Mutex$default(boolean locked, int mask, Object marker) {
        if ((mask & 1) != 0) {
            locked = false;
        }

        return Mutex(locked);
    }

    public static final NamedSymbol getNO_OWNER() {
        return NO_OWNER;
    }
}
