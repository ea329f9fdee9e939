/*
 * Marker interface that adds no members of its own to Invocable.
 */
package unnamed;

public interface AdapterLink extends Invocable {
}
