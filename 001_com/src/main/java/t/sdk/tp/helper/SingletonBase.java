/*
 * Holds one instance per subclass in a static map, created by reflection the first time that class
 * is requested.
 */
package t.sdk.tp.helper;

import java.util.HashMap;
import java.util.Map;

public abstract class SingletonBase {
    private static Map<Class<? extends SingletonBase>, SingletonBase> INSTANCES_MAP = new HashMap<>();

    /**
     * Synchronized so the lookup and the insert act as one step. The class needs an accessible
     * no-arg constructor; if newInstance throws, null is stored and every later call for that
     * class returns null.
     */
    public synchronized static <E extends SingletonBase> SingletonBase getInstance(final Class<E> clazz) {
        if (INSTANCES_MAP.containsKey(clazz)) {
            return INSTANCES_MAP.get(clazz);
        }
        SingletonBase instance = null;
        try {
            instance = clazz.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        INSTANCES_MAP.put(clazz, instance);
        return instance;
    }
}
