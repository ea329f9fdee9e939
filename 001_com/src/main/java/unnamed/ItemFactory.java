/*
 * Builds the Item for a given index; it has a single method, so a lambda fits.
 */
package unnamed;

public interface ItemFactory {
    Item create(int index);
}
