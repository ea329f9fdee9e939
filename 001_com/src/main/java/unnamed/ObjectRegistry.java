/*
 * A lazily created singleton holding one untyped HashMap of entries; getInstance is synchronized,
 * so concurrent first calls through it share one instance.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ObjectRegistry {
    public static ObjectRegistry instance;

    public final Map entries = new HashMap();

    public static synchronized ObjectRegistry getInstance() {
        if (instance == null) {
            instance = new ObjectRegistry();
        }
        return instance;
    }
}
