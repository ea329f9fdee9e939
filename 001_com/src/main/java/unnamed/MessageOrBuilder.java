/*
 * Exposes the default instance for the type and an initialisation check.
 */
package unnamed;

public interface MessageOrBuilder {
    MessageInstance getDefaultInstanceForType();

    boolean isInitialized();
}
