package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens system settings screens for a result.
 */
public class SystemSettings {

    /**
     * Opens the location (GPS) settings; the activity gets requestCode back in onActivityResult.
     */
    public static void openLocationSettings(Activity activity, int requestCode) {
        // The location settings screen sends back no data. onActivityResult only tells that the
        // user came back.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
