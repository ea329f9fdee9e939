/*
 * Contract exposing a version and a name, and building a ReflectiveInstance from an argument list;
 * creation may throw the listed reflection exceptions.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface ReflectiveFactory {
    int getVersion();

    String getName();

    ReflectiveInstance newInstance(List args) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
