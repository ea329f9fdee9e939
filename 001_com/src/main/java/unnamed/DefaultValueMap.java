/*
 * Wraps a caller-supplied Map and passes its Map operations straight to it. It adds
 * getOrImplicitDefault, which computes a value from the default function for keys the map lacks.
 * Reads and writes act on the wrapped map itself, so changes made through either reference show in
 * both.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class DefaultValueMap implements MutableMapWithDefault {
    public final Map map;
    public final Function1 defaultValue;

    public DefaultValueMap(Map map, Function1 defaultValue) {
        super();
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(defaultValue, "default");
        this.map = map;
        this.defaultValue = defaultValue;
    }

    public Set entries() {
        return this.getMap().entrySet();
    }

    public Set keys() {
        return this.getMap().keySet();
    }

    public void clear() {
        this.getMap().clear();
    }

    public boolean containsKey(Object key) {
        return this.getMap().containsKey(key);
    }

    public boolean containsValue(Object value) {
        return this.getMap().containsValue(value);
    }

    public int mapSize() {
        return this.getMap().size();
    }

    public Collection valueCollection() {
        return this.getMap().values();
    }

    public final Set entrySet() {
        return entries();
    }

    /**
     * Equality and hash come from the wrapped map, so this equals a plain map with the same
     * entries.
     */
    public boolean equals(Object other) {
        return this.getMap().equals(other);
    }

    public Object get(Object key) {
        return this.getMap().get(key);
    }

    public Map getMap() {
        return this.map;
    }

    public int hashCode() {
        return this.getMap().hashCode();
    }

    /**
     * The default runs only when the key is absent, not when the key maps to null. With {a=null},
     * key a gives null and key b gives defaultValue.invoke(b). The computed value is not stored,
     * so the function runs again on each miss.
     */
    public Object getOrImplicitDefault(Object key) {
        Map map = this.getMap();
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            value = this.defaultValue.invoke(key);
        }

        return value;
    }

    public boolean isEmpty() {
        return this.getMap().isEmpty();
    }

    public final Set keySet() {
        return keys();
    }

    public Object put(Object key, Object value) {
        return this.getMap().put(key, value);
    }

    public void putAll(Map from) {
        Intrinsics.checkNotNullParameter(from, "from");
        this.getMap().putAll(from);
    }

    public Object remove(Object key) {
        return this.getMap().remove(key);
    }

    public final int size() {
        return mapSize();
    }

    public String toString() {
        return this.getMap().toString();
    }

    public final Collection values() {
        return valueCollection();
    }
}
