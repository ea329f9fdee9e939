package unnamed;

import java.util.Locale;

/**
 * Formats a latitude or longitude for display, with two decimals.
 */
public abstract class CoordinateFormatter {

    public static String format(double value) {
        // Locale.US keeps the decimal point a dot: 30.0444 gives "30.04".
        return String.format(Locale.US, "%.2f", value);
    }
}
