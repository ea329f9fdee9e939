/*
 * Four void methods, each taking a message string plus variable arguments.
 */
package unnamed;

public interface Logger2 {
    void i(String message, Object... args);

    void d(String message, Object... args);

    void w(String message, Object... args);

    void e(String message, Object... args);
}
