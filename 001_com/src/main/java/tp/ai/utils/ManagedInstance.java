/*
 * Keeps one instance per subclass in a static map, created on first request through the class's
 * no-argument constructor under a class-wide lock.
 */
package tp.ai.utils;

import java.util.HashMap;
import java.util.Map;

public abstract class ManagedInstance {

    private static Map<Class<? extends ManagedInstance>, ManagedInstance> INSTANCES_MAP = new HashMap<>();

    public static synchronized <E extends ManagedInstance> E
    getInstance(Class<E> clazz) {
        if (INSTANCES_MAP.containsKey(clazz)) {
            return clazz.cast(INSTANCES_MAP.get(clazz));
        } else {
            E instance = null;

            try {
                instance = clazz.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }

            // If construction failed, null is stored and returned for that class from then on.
            INSTANCES_MAP.put(clazz, instance);
            return instance;
        }
    }

}
