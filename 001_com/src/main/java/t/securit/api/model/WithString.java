package t.securit.api.model;

/**
 * Callback with a text result.
 */
public interface WithString {
    void Call(String value);
}
