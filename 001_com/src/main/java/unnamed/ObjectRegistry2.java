/*
 * Holds a static set whose members are held weakly through a WeakHashMap, and a static flag that
 * disable() sets and nothing here clears.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class ObjectRegistry2 {

    public static final Set registry = Collections.newSetFromMap(new WeakHashMap());
    public static boolean disabled;

    public static void disable() {
        disabled = true;
    }
}
