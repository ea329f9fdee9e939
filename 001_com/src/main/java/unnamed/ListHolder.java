/*
 * Holds one shared static list. getList returns it under the class lock and sets accessed to
 * record that it was read.
 */
package unnamed;

import java.util.List;

public abstract class ListHolder {
    public static List list;

    public static boolean accessed;

    public static synchronized List getList() {
        List result;
        synchronized (ListHolder.class) {
            accessed = true;
            result = list;
        }
        return result;
    }
}
