/*
 * Caches values under a key made of a model object plus a width and height, backed by an LruCache
 * whose keys come from a shared pool. A lookup borrows a pooled key, queries the cache and returns
 * the key to the pool at once. put hands its key to the cache, and onEntryRemoved returns that key
 * to the pool when the entry is dropped.
 */
package unnamed;

import java.util.Queue;

public class MultiKeyLruCache {

    public final LruCache cache;

    public MultiKeyLruCache(long maxSize) {
        this.cache = new LruCache(maxSize) {

            @Override
            public void onEntryRemoved(Object key, Object value) {
                release((PooledCacheKey) key, value);
            }

            public void release(PooledCacheKey pooledCacheKey, Object value) {
                pooledCacheKey.recycle();
            }
        };
    }

    public Object get(Object model, int width, int height) {
        PooledCacheKey obtain = PooledCacheKey.obtain(model, width, height);
        Object value = this.cache.get(obtain);
        // The lookup key is needed only for this query, so it goes back to the pool right away.
        obtain.recycle();
        return value;
    }

    public void put(Object model, int width, int height, Object value) {
        PooledCacheKey obtain = PooledCacheKey.obtain(model, width, height);
        // The key is not recycled here; it stays with the cache until onEntryRemoved returns it to
        // the pool.
        this.cache.put(obtain, value);
    }

    public static final class PooledCacheKey {
        // Recycled keys, reused to avoid allocating one per lookup
        public static final Queue pool = QueueUtils.createQueue(0);
        public int height;
        public Object model;
        public int width;

        public static PooledCacheKey obtain(Object model, int width, int height) {
            PooledCacheKey pooledCacheKey;
            Queue queue = pool;
            // The pool is shared across threads, so poll and offer run under its lock. init runs
            // outside the lock because only this caller now holds the key.
            synchronized (queue) {
                pooledCacheKey = (PooledCacheKey) queue.poll();
            }
            if (pooledCacheKey == null) {
                pooledCacheKey = new PooledCacheKey();
            }
            pooledCacheKey.init(model, width, height);
            return pooledCacheKey;
        }

        public final void init(Object model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        public void recycle() {
            Queue queue = pool;
            synchronized (queue) {
                queue.offer(this);
            }
        }

        /**
         * model must not be null, since equals and hashCode both call it.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof PooledCacheKey)) {
                return false;
            }
            PooledCacheKey pooledCacheKey = (PooledCacheKey) obj;
            return this.width == pooledCacheKey.width && this.height == pooledCacheKey.height && this.model.equals(pooledCacheKey.model);
        }

        /**
         * Example: height 2, width 3 and a model hash of 5 give ((2·31)+3)·31+5 = 2020.
         */
        public int hashCode() {
            return (((this.height * 31) + this.width) * 31) + this.model.hashCode();
        }
    }
}
