/*
 * Descriptor that exposes a collection of its upper-bound types.
 */
package unnamed;

import java.util.Collection;

public interface TypeUpperBoundProvider extends BaseDescriptor {
    Collection getUpperBounds();
}
