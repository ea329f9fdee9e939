// Stand-in for the ThinkingData analytics SDK (not served here): event and user-property tracking.
package cn.thinkingdata.android;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One tracker per app id. Nothing is sent: with track logging on, every event and user property
 * is written to the log together with the super properties.
 */
public class ThinkingAnalyticsSDK {
    private static final String TAG = "ThinkingAnalyticsSDK";
    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();
    private static boolean trackLog;

    private final Context context;
    private final String appId;
    private final String serverUrl;
    private String distinctId;
    private String accountId;
    private JSONObject superProperties = new JSONObject();
    private DynamicSuperPropertiesTracker dynamicTracker;
    private final List<AutoTrackEventType> autoTrackTypes = new ArrayList<>();

    public enum AutoTrackEventType {
        APP_START,
        APP_END,
        APP_INSTALL,
        APP_CRASH
    }

    /**
     * Gives the super properties that are worked out again for every event.
     */
    public interface DynamicSuperPropertiesTracker {
        JSONObject getDynamicSuperProperties();
    }

    private ThinkingAnalyticsSDK(Context context, String appId, String serverUrl) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static void enableTrackLog(boolean enable) {
        trackLog = enable;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        ThinkingAnalyticsSDK instance = instances.get(appId);
        if (instance == null) {
            instance = new ThinkingAnalyticsSDK(context, appId, serverUrl);
            instances.put(appId, instance);
        }
        return instance;
    }

    /**
     * The device's Android ID.
     */
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public void login(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Adds the given keys to the super properties; a null object adds nothing.
     */
    public void setSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        synchronized (this) {
            JSONObject merged = copy(superProperties);
            merge(merged, properties);
            superProperties = merged;
        }
    }

    public void setDynamicSuperPropertiesTracker(DynamicSuperPropertiesTracker tracker) {
        this.dynamicTracker = tracker;
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
        autoTrackTypes.clear();
        // In this stub the types are only stored and no event is ever tracked automatically,
        // unlike the real SDK, which records them.
        autoTrackTypes.addAll(types);
    }

    /**
     * Logs the event with the super properties, the dynamic ones and then its own properties, the
     * later ones winning on equal keys.
     */
    public void track(String eventName, JSONObject properties) {
        JSONObject all;
        synchronized (this) {
            all = copy(superProperties);
        }
        if (dynamicTracker != null) {
            merge(all, dynamicTracker.getDynamicSuperProperties());
        }
        merge(all, properties);
        // This only writes to the log, and only with track logging on. The real SDK queues the
        // event for upload to the server URL.
        log("track " + eventName + " " + all);
    }

    public void user_set(JSONObject properties) {
        log("user_set " + properties);
    }

    public void user_setOnce(JSONObject properties) {
        log("user_setOnce " + properties);
    }

    private void log(String message) {
        if (trackLog) {
            Log.i(TAG, "[" + appId + " " + distinctId + "/" + accountId + "] " + message);
        }
    }

    private static JSONObject copy(JSONObject source) {
        JSONObject target = new JSONObject();
        merge(target, source);
        return target;
    }

    private static void merge(JSONObject target, JSONObject source) {
        if (source == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                target.put(key, source.opt(key));
            } catch (JSONException ignored) {
                // only a non-finite number fails, and a JSONObject never holds one
            }
        }
    }
}
