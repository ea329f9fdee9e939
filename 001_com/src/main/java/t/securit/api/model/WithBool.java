package t.securit.api.model;

/**
 * Callback with a yes/no result.
 */
public interface WithBool {
    void Call(boolean value);
}
