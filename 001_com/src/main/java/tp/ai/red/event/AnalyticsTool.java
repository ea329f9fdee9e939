package tp.ai.red.event;

import java.util.HashMap;
import java.util.Map;

import tp.ai.red.event.think.ThinkSDK;
import tp.ai.utils.ManagedInstance;

/**
 * The app's event path: hands each event with its parameters to ThinkingData (ThinkSDK), which
 * drops events until it has been initialised.
 */
public class AnalyticsTool extends ManagedInstance {

    public static AnalyticsTool inst() {
        return getInstance(AnalyticsTool.class);
    }

    public void EventBuild(String eventName, Map<String, Object> params) {
        ThinkSDK.inst().SendAnalyticsEvent(eventName, params);
    }

    /**
     * Builds a new map on each call, so events never share parameters.
     */
    public void EventBuild(String eventName, String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        EventBuild(eventName, params);
    }
}
