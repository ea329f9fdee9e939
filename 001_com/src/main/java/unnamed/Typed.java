/*
 * Implementations report their DataType through a single getter.
 */
package unnamed;

public interface Typed {

    DataType getType();
}
