/*
 * Persists a random device ID under the key randomDeviceID, with FuturePreference handling the
 * pending SharedPreferences.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class RandomDeviceIdPreference extends FuturePreference {

    public RandomDeviceIdPreference(final Future sharedPreferencesFuture) {
        super(sharedPreferencesFuture, "randomDeviceID");
    }

    @Override
    public void writeValue(final SharedPreferences.Editor editor, final Object value) {
        writeString(editor, (String) value);
    }

    @Override
    public void readValue(final SharedPreferences sharedPreferences) {
        // A missing entry reads as an empty string, not null.
        this.value = sharedPreferences.getString(key, "");
    }

    @Override
    public String generateValue() {
        // New IDs are 16-character strings from RandomIdGenerator.
        return RandomIdGenerator.randomString(16);
    }

    public void writeString(final SharedPreferences.Editor editor, final String value) {
        editor.putString(key, value);
        // apply() commits in memory at once and writes to disk asynchronously.
        editor.apply();
    }
}
