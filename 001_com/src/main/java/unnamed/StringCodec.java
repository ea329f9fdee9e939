package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text of UTF-8 strings, for data kept or sent as text.
 */
public abstract class StringCodec {

    public static String encode(String text) {
        // NO_WRAP keeps the Base64 text on one line. A null text throws.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        // Text that is not valid Base64 throws IllegalArgumentException.
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
