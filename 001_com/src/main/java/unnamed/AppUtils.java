package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * App and device facts used by the ad rules and the location code.
 */
public abstract class AppUtils {

    /**
     * Whole days since the app was first installed; 0 when the package manager does not know.
     */
    public static int getInstallAgeDays(Context context) {
        try {
            long installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // Days round down: 47 hours after install gives 1. A clock set before the install time
            // gives a negative count.
            return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installTime);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The device's country, e.g. "US".
     */
    public static String getCountryCode() {
        // "" when the locale has no country.
        return Locale.getDefault().getCountry();
    }
}
