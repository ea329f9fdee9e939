/*
 * Replaces every character that is not a Unicode letter or digit with an underscore, so "Qibla
 * Time-1" becomes "Qibla_Time_1".
 */
package unnamed;

public final class NameSanitizer {
    public static final NameSanitizer INSTANCE;
    public static final Regex NON_ALPHANUMERIC_REGEX;

    public static final String sanitize(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return NON_ALPHANUMERIC_REGEX.replace((CharSequence)name, "_");
    }

    static {
        NameSanitizer sanitizer = new NameSanitizer();
        INSTANCE = sanitizer;
        NON_ALPHANUMERIC_REGEX = new Regex("[^\\p{L}\\p{Digit}]");
    }
}
