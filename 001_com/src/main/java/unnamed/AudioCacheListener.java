package unnamed;

import java.io.File;

/**
 * Told when AudioCacheManager has saved a streamed sura into its cache.
 */
public interface AudioCacheListener {
    /**
     * file is the temp copy below 100 and the cached file at 100.
     */
    void onFileDownloaded(File file, String url, int percents);
}
