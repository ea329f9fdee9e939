/*
 * Reads the data object of a JSON response for its igniteVersion string and checks whether its
 * features array holds an entry whose type is GET_PROPERTY, ignoring case. Any exception is logged
 * and the values found so far are returned, with defaults of false and an empty string.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class IgniteVersionParser {
    public static IgniteVersionInfo parse(JSONObject jsonObject) {
        boolean newService = false;
        String serviceVersion = "";
        try {
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    serviceVersion = data.optString("igniteVersion", "");
                    if (data.has("features")) {
                        JSONArray features = data.optJSONArray("features");
                        if (features != null) {
                            // Scans from the last entry back and stops at the first match; for
                            // features [{type:X},{type:get_property}] index 1 matches on the first
                            // step.
                            for (int i = features.length() - 1; i >= 0; i--) {
                                JSONObject feature = features.optJSONObject(i);
                                if (feature.has("type")) {
                                    String type = feature.optString("type", "");
                                    if ("GET_PROPERTY".equalsIgnoreCase(type)) {
                                        newService = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            IgniteLogger.log("IgniteVersionParser: " + "exception on parse: %s", e.getMessage());
        }
        return new IgniteVersionInfo(newService, serviceVersion);
    }
}
