/*
 * A contract for a named processor that works on two lists together.
 */
package unnamed;

import java.util.List;

public interface PairProcessor {
    void process(List list, List list2);

    String getName();
}
