/*
 * Extends z80 with a single getVisibility method.
 */
package unnamed;

public interface HasVisibility extends z80 {

    ch0 getVisibility();
}
