/*
 * Enumerates named persistence keys; the enum has no fields or behavior of its own.
 */
package unnamed;

public enum PersistentKey {
    ENABLE,
    FLUSH_SIZE,
    FLUSH_INTERVAL,
    IDENTIFY,
    LAST_INSTALL,
    LOGIN_ID,
    OPT_OUT,
    PAUSE_POST,
    DEVICE_ID,
    RANDOM_ID,
    SUPER_PROPERTIES,
    SESSION_ID
}
