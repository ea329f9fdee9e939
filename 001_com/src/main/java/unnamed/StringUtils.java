package unnamed;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * String helpers of the ad and config code.
 */
public abstract class StringUtils {

    public static boolean isEmpty(String text) {
        // Only null and "" count as empty. Whitespace is not empty.
        return text == null || text.length() == 0;
    }

    /**
     * True when the text parses as a JSON object, i.e. it is not an encoded config.
     */
    public static boolean isReadableJson(String text) {
        try {
            // A JSON array or a bare value is not an object, so it gives false.
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Plain decimal text without exponent, e.g. 1.5E-5 gives "0.000015".
     */
    public static String format(double value) {
        // valueOf goes through Double.toString, so 0.1 gives "0.1", not its binary expansion. NaN
        // and infinity throw NumberFormatException.
        return BigDecimal.valueOf(value).toPlainString();
    }

    /**
     * A new random id for one ad request.
     */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
