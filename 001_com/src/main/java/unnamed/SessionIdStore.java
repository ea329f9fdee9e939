/*
 * Persists a session id as an int under the preference key "sessionId". A missing value reads as
 * 0. Writes cast the value to Integer, so any other type throws ClassCastException, and they are
 * saved with apply(), which commits asynchronously.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class SessionIdStore extends FuturePreference {
    public SessionIdStore(Future fp) {
        super(fp, "sessionId");
    }

    @Override
    public void write(SharedPreferences.Editor editor, Object value) {
        writeInt(editor, (Integer) value);
    }

    @Override
    public void read(SharedPreferences sp) {
        this.value = sp.getInt(key, 0);
    }

    public void writeInt(SharedPreferences.Editor editor, Integer value) {
        editor.putInt(key, value);
        editor.apply();
    }
}
