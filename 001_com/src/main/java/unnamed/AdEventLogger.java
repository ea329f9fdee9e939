package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message bus of the ad library: listeners register under a key (e.g. "APP_PAUSE", "AdMsg"), and
 * post hands a message to every listener of its key, on the caller's thread.
 */
public abstract class AdEventLogger {

    private static final Map<String, List<MsgListener>> listeners = new HashMap<>();

    public static synchronized void register(String key, MsgListener listener) {
        List<MsgListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        // A listener registered twice under one key still gets each message once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static void post(String key, Object msg) {
        AdLogger.log("AdEvent " + key + ": " + msg);
        List<MsgListener> list;
        synchronized (AdEventLogger.class) {
            // Copied under the lock so listeners are called outside it. A register during post
            // cannot break the loop.
            list = listeners.containsKey(key) ? new ArrayList<>(listeners.get(key)) : new ArrayList<>();
        }
        for (MsgListener listener : list) {
            listener.OnMsg(msg);
        }
    }
}
