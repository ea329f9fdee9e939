/*
 * Integer preference stored under the fixed key "flushInterval", built on FuturePreference, which
 * is given the pending SharedPreferences. A missing key loads as the default passed at
 * construction. Saving casts its argument to Integer and commits through apply.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class FlushIntervalPreference extends FuturePreference {
    public final int defaultValue;

    public FlushIntervalPreference(Future<SharedPreferences> preferences, int defaultValue) {
        super(preferences, "flushInterval");
        this.defaultValue = defaultValue;
    }

    @Override
    public void load(SharedPreferences preference) {
        // getInt returns defaultValue only when the key is absent.
        value = preference.getInt(key, defaultValue);
    }

    @Override
    public void save(SharedPreferences.Editor preferenceEditor, Object value) {
        // A value that is not an Integer throws ClassCastException here, and a null value fails
        // when putInt unboxes it.
        putValue(preferenceEditor, (Integer) value);
    }

    public void putValue(SharedPreferences.Editor preferenceEditor, Integer value) {
        preferenceEditor.putInt(key, value);
        // apply writes to disk asynchronously, so the call returns before the value is persisted.
        preferenceEditor.apply();
    }
}
