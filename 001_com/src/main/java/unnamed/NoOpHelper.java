/*
 * Holds two static methods with empty bodies, so calling either has no effect.
 */
package unnamed;

public abstract class NoOpHelper {
    public static void doNothing() {
    }

    public static void noOp() {
    }
}
