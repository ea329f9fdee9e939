package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Value types that an analytics event can carry as they are.
 */
public abstract class ValueTypeHelper {

    public static boolean isNumber(Object value) {
        // Any boxed number counts, such as Integer, Long or Double. Null is false here and in
        // isJsonValue.
        return value instanceof Number;
    }

    public static boolean isJsonValue(Object value) {
        return value instanceof JSONObject || value instanceof JSONArray;
    }
}
