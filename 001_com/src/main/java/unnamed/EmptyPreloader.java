/*
 * Offers a static init hook that performs no work when called.
 */
package unnamed;

public abstract class EmptyPreloader {
    /**
     * Intentionally empty.
     */
    public static void init() {
    }

}
