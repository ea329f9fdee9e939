/*
 * Size-bounded cache backed by an access-ordered LinkedHashMap, so iteration starts at the least
 * recently used entry. Each value is wrapped with the size reported by sizeOf, and currentSize
 * tracks the sum of those sizes. put adds the entry, then evicts from the oldest end until the
 * total fits sizeLimit, calling onEntryRemoved for each evicted entry. The access and size methods
 * are synchronized on the instance.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache {
    /**
     * The third argument true orders the map by access, so get and put move an entry to the end
     * and eviction takes from the front.
     */
    public final Map cache = new LinkedHashMap(100, 0.75f, true);

    public static final class SizedValue {
        public final Object value;
        public final int size;

        public SizedValue(Object value, int size) {
            this.value = value;
            this.size = size;
        }
    }

    public final long maxSize;
    public long currentSize;
    public long sizeLimit;

    public LruCache(long maxSize) {
        this.maxSize = maxSize;

        this.sizeLimit = maxSize;
    }

    /**
     * Clear the cache, calling {@link #onEntryRemoved} on each removed entry.
     */
    public void evictAll() {
        trimToSize(0);
    }

    public final void trimToLimit() {
        trimToSize(sizeLimit);
    }

    /**
     * The default size of one per entry turns the limits into entry counts. Subclasses may
     * override this to weigh values differently.
     */
    public int sizeOf(Object value) {
        return 1;
    }

    public void onEntryRemoved(Object key, Object oldValue) {
    }

    public synchronized Object get(Object key) {
        SizedValue result = (SizedValue) cache.get(key);
        if (result != null)
            return result.value;
        return null;
    }

    public synchronized long getSizeLimit() {
        return sizeLimit;
    }

    public synchronized Object put(Object key, Object value) {
        int valueSize = sizeOf(value);
        // A value whose size reaches the limit is never stored. It is handed to onEntryRemoved at
        // once, and any existing entry for the key stays as it is.
        if (valueSize >= sizeLimit) {
            onEntryRemoved(key, value);
            return null;
        }
        if (value != null) {
            currentSize += valueSize;
        }
        SizedValue previous = (SizedValue)cache.put(key, value == null ? null : new SizedValue(value, valueSize));
        // Replacing an entry subtracts the old size. The removal callback fires only when the old
        // value differs from the new one.
        if (previous != null) {
            currentSize -= previous.size;
            if (!previous.value.equals(value)) {
                onEntryRemoved(key, previous.value);
            }
        }

        trimToLimit();
        return previous != null ? previous.value : null;
    }

    public synchronized Object remove(Object key) {
        // Unlike eviction, explicit removal does not call onEntryRemoved.
        SizedValue previous = (SizedValue) cache.remove(key);
        if (previous == null) {
            return null;
        }
        currentSize -= previous.size;
        return previous.value;
    }

    public synchronized void trimToSize(long maxSize) {
        // Each pass evicts the first entry, which is the least recently accessed one. With maxSize
        // 0 this empties the cache.
        while (currentSize > maxSize) {
            Iterator iterator = cache.entrySet().iterator();
            Map.Entry toEvict = (Map.Entry) iterator.next();
            SizedValue value = (SizedValue) toEvict.getValue();

            if (value != null) {
                currentSize -= value.size;
            }
            Object key = toEvict.getKey();
            iterator.remove();
            onEntryRemoved(key, value == null ? null : value.value);
        }
    }
}
