package unnamed;

import android.content.Context;

import java.io.File;

/**
 * A disk cache factory that stores files in a directory inside the application's cache directory.
 */
public final class DiskCacheFactory extends DiskLruCacheFactory {

    /**
     * Default disk cache size in bytes.
     */
    private static final int DEFAULT_DISK_CACHE_SIZE = 250 * 1024 * 1024;

    /**
     * Default name of the cache directory inside the application's cache directory.
     */
    private static final String DEFAULT_DISK_CACHE_DIR = "image_manager_disk_cache";

    /**
     * Constructs a disk cache with a 250mb maximum size in the {@link #DEFAULT_DISK_CACHE_DIR}
     * directory inside the application's cache directory.
     *
     * @param context A context.
     */
    public DiskCacheFactory(final Context context) {
        // 250 * 1024 * 1024 = 262,144,000 bytes fits in an int and widens to the long parameter.
        this(context, DEFAULT_DISK_CACHE_DIR, DEFAULT_DISK_CACHE_SIZE);
    }

    /**
     * Constructs a disk cache with the given maximum size using the given directory inside the
     * application's cache directory, or the cache directory itself if no name is given.
     *
     * @param context A context.
     * @param diskCacheName The directory to use for the disk cache.
     * @param diskCacheSize The maximum size in bytes of the cache.
     */
    public DiskCacheFactory(final Context context, final String diskCacheName, final long diskCacheSize) {
        super(
                new DiskLruCacheFactory.CacheDirectoryProvider() {
                    // The directory is resolved each time the provider is asked, not at
                    // construction, which is why the context is captured.
                    @Override
                    public File getCacheDirectory() {
                        File cacheDirectory = context.getCacheDir();
                        if (cacheDirectory == null) {
                            // A null cache directory is passed through unchanged to the caller.
                            return null;
                        }
                        // A null name uses the cache directory itself; no subdirectory is created
                        // here.
                        if (diskCacheName != null) {
                            return new File(cacheDirectory, diskCacheName);
                        }
                        return cacheDirectory;
                    }
                },
                diskCacheSize);
    }
}
