/*
 * Singleton state marker whose toString is "Active"; use INSTANCE rather than creating new
 * instances.
 */
package unnamed;

public final class ActiveState implements StateMarker {
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public String toString() {
        return "Active";
    }
}
