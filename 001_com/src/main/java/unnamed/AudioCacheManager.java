package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Cache of the sura audio that plays from the network. A sura streamed through getProxyUrl is
 * copied, while it plays, into the app's cache folder under its storage path
 * (quranv2/reciter/NNN.mp3); from then on isCached is true and getChapterProxyUrl gives the file,
 * so the sura plays without the network. Listeners hear the copy's progress in percent, on the
 * main thread.
 */
public class AudioCacheManager {
    public static AudioCacheManager instance;

    /**
     * Copy-on-write, so the main-thread loop can iterate while other threads add or remove
     * listeners.
     */
    private final List<AudioCacheListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * URLs being copied into the cache.
     */
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<String>());

    public static synchronized AudioCacheManager getInstance() {
        if (instance == null) {
            instance = new AudioCacheManager();
        }
        return instance;
    }

    public boolean isCached(Context context, int chapter, String recitation) {
        return getCacheFile(context, QuranDataManager.getSuraAudioPath(chapter, recitation)).exists();
    }

    public String getChapterProxyUrl(Context context, int chapter, String recitation, AudioCacheListener listener) {
        register(listener);
        // Gives the cache path whether or not the file exists yet.
        return getCacheFile(context, QuranDataManager.getSuraAudioPath(chapter, recitation)).getAbsolutePath();
    }

    /**
     * The address to play url from: the cached file once the sura is cached, otherwise url itself,
     * which is then copied into the cache in the background. A url that names no sura audio of
     * the storage plays as it is and is not cached.
     */
    public String getProxyUrl(Context context, String url, AudioCacheListener listener) {
        register(listener);
        String storagePath = toStoragePath(url);
        if (storagePath == null) {
            return url;
        }
        final File file = getCacheFile(context, storagePath);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        // add is false while a copy of this url is already running, so one url is never copied
        // twice at once.
        if (loading.add(url)) {
            new Thread(() -> copyToCache(url, file), "AudioCache").start();
        }
        // The first play streams from the network while the copy runs.
        return url;
    }

    public boolean isLoading(Context context, String url) {
        return loading.contains(url);
    }

    public void unregisterCacheListener(Context context, AudioCacheListener listener) {
        listeners.remove(listener);
    }

    private void register(AudioCacheListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Writes to a temp file and renames it only when complete, so a broken copy is never taken for
     * the cached sura.
     */
    private void copyToCache(String url, File file) {
        // The temp file sits beside the target, so the rename stays within one folder.
        File temp = new File(file.getParentFile(), file.getName() + ".temp");
        try {
            file.getParentFile().mkdirs();
            URLConnection connection = new URL(url).openConnection();
            // -1 when the server sends no length; every update then reports 0.
            long total = connection.getContentLength();
            long copied = 0;
            int lastPercents = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    copied += read;
                    int percents = total > 0 ? (int) (copied * 100 / total) : 0;
                    // Only changed values are posted, and 100 is held back until after the rename,
                    // so listeners see 100 only once, for a complete file.
                    if (percents != lastPercents && percents < 100) {
                        lastPercents = percents;
                        notifyListeners(temp, url, percents);
                    }
                }
            }
            // If the rename fails, no 100 is sent and the temp file is deleted below.
            if (temp.renameTo(file)) {
                notifyListeners(file, url, 100);
            }
        } catch (IOException e) {
            DebugLog.e(e);
        } finally {
            // After a successful rename the temp no longer exists, so this only clears a failed or
            // partial copy.
            temp.delete();
            // Removed last, so a later getProxyUrl can start a fresh copy after a failure.
            loading.remove(url);
        }
    }

    private void notifyListeners(File file, String url, int percents) {
        // Listeners run on the main thread, in the order they registered.
        mainHandler.post(() -> {
            for (AudioCacheListener listener : listeners) {
                listener.onFileDownloaded(file, url, percents);
            }
        });
    }

    public static File getCacheFile(Context context, String storagePath) {
        // Example: quranv2/r/001.mp3 becomes <cacheDir>/audio/quranv2/r/001.mp3.
        return new File(new File(context.getCacheDir(), "audio"), storagePath);
    }

    /**
     * The storage path (quranv2/...) that a download URL of the audio storage names, or null.
     * Storage URLs carry the path encoded ("o/quranv2%2F..."); getPath decodes it.
     */
    public static String toStoragePath(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return null;
        }
        // Example: the path .../o/quranv2%2Fr%2F002.mp3 decodes to .../o/quranv2/r/002.mp3 and
        // gives quranv2/r/002.mp3. The query is not part of the path.
        int start = path.indexOf("quranv2/");
        return start < 0 ? null : path.substring(start);
    }
}
