/*
 * Maps model classes to the loaders that can handle them, with a per-class cache of the registry's
 * answer. register adds a factory and empties the cache, so the next lookup asks the registry
 * again. getModelLoaders fetches the cached list for the model's runtime class, then keeps only
 * loaders whose canHandle accepts this particular model, throwing MissingLoaderException when none
 * is registered or none accepts it.
 */
package unnamed;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry {

    public final LoaderCache cache = new LoaderCache();
    public final LoaderRegistry registry;

    public ModelLoaderRegistry(Pools.Pool<List<Exception>> throwableListPool) {
        this(new LoaderRegistry(throwableListPool));
    }

    public ModelLoaderRegistry(LoaderRegistry modelLoaderRegistry) {
        registry = modelLoaderRegistry;
    }

    public synchronized <Model, Data> void register(
            Class<Model> modelClass,
            Class<Data> dataClass,
            ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        registry.add(modelClass, dataClass, factory);
        // Clearing is needed because cached lists were built before this factory was added.
        cache.clear();
    }

    public synchronized List<Class<?>> getDataClasses(Class<?> modelClass) {
        return registry.getDataClasses(modelClass);
    }

    public <Model> List<ResourceDecoder<Model, ?>> getModelLoaders(Model model) {
        List<ResourceDecoder<Model, ?>> result = this.getCachedLoaders(getModelClass(model));
        if (result.isEmpty()) {
            throw new ComponentRegistry.MissingLoaderException(model);
        }
        // The cached list is unmodifiable.
        int size = result.size();
        // Starts as the shared empty list; a real list is allocated only at the first accepted
        // loader, sized to the loaders left: with 3 loaders and the first match at index 1,
        // capacity is 2.
        List<ResourceDecoder<Model, ?>> filteredLoaders =
                Collections.<ResourceDecoder<Model, ?>>emptyList();
        boolean isEmpty = true;
        for (int i = 0; i < size; i++) {
            ResourceDecoder<Model, ?> loader = result.get(i);
            if (loader.canHandle(model)) {
                if (isEmpty) {
                    filteredLoaders = new ArrayList<ResourceDecoder<Model, ?>>(size - i);
                    isEmpty = false;
                }
                filteredLoaders.add(loader);
            }
        }
        if (filteredLoaders.isEmpty()) {
            throw new ComponentRegistry.MissingLoaderException(model, result);
        }
        return filteredLoaders;
    }

    /**
     * Uses the runtime class, so a subclass instance is looked up under its own class rather than
     * the declared type.
     */
    public static <A> Class<A> getModelClass(A model) {
        return (Class<A>) model.getClass();
    }

    /**
     * Synchronized so the null check and put happen together; otherwise two threads could both
     * miss and the second put would throw.
     */
    public final synchronized <Model> List<ResourceDecoder<Model, ?>> getCachedLoaders(
            Class<Model> modelClass) {
        List<ResourceDecoder<Model, ?>> loaders = cache.get(modelClass);
        if (loaders == null) {
            // Wrapped unmodifiable because the same list is handed to every caller; an empty
            // result is cached too.
            loaders = Collections.unmodifiableList(registry.getModelLoaders(modelClass));
            cache.put(modelClass, loaders);
        }
        return loaders;
    }

    /**
     * A holder class for cached model ModelLoaders.
     */
    public static class LoaderCache {
        public final Map<Class<?>, CacheEntry<?>> cachedModelLoaders =
                new HashMap<Class<?>, CacheEntry<?>>();

        public void clear() {
            cachedModelLoaders.clear();
        }

        public <Model> List<ResourceDecoder<Model, ?>> get(Class<Model> modelClass) {
            CacheEntry<?> entry = cachedModelLoaders.get(modelClass);
            // Null means no entry, which is distinct from a cached empty list.
            return entry == null ? null : (List<ResourceDecoder<Model, ?>>) entry.loaders;
        }

        public <Model> void put(Class<Model> modelClass, List<ResourceDecoder<Model, ?>> loaders) {
            CacheEntry<?> previousEntry =
                    cachedModelLoaders.put(modelClass, new CacheEntry<Model>(loaders));
            // Each class may be cached once between clears; a second put for the same class
            // throws.
            if (previousEntry != null) {
                throw new IllegalStateException("Already cached loaders for model: " + modelClass);
            }
        }

        public static class CacheEntry<Model> {
            public final List<ResourceDecoder<Model, ?>> loaders;

            public CacheEntry(List<ResourceDecoder<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }
    }
}
