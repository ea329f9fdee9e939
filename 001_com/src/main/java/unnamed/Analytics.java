package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import tp.ai.red.event.AnalyticsTool;

/**
 * The app's analytics wrapper: getInstance().event(name) gives a builder that collects the
 * event's parameters, and send()/log() report it on the app's own event path (AnalyticsTool to
 * ThinkingData, which drops events until ThinkSDK.Init has run).
 */
public class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public EventBuilder event(String name) {
        return new EventBuilder(name);
    }

    /**
     * Package-private, so reports go only through EventBuilder.
     */
    void report(String name, Map<String, Object> params) {
        AnalyticsTool.inst().EventBuild(name, params);
    }

    /**
     * Parameters of one event; param/put add one value, params/putAll add a map.
     */
    public class EventBuilder {

        private final String name;
        /**
         * Keeps parameters in insertion order; a repeated key keeps its first position but takes
         * the last value.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();

        EventBuilder(String name) {
            this.name = name;
        }

        public EventBuilder param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public EventBuilder put(String key, Object value) {
            return param(key, value);
        }

        public EventBuilder params(Map<String, ?> values) {
            // Later values replace earlier ones with the same key; a null map throws.
            params.putAll(values);
            return this;
        }

        public EventBuilder putAll(Map<String, ?> values) {
            return params(values);
        }

        public void send() {
            report(name, params);
        }

        public void log() {
            send();
        }
    }
}
