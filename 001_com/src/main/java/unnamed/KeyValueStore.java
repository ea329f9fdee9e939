package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * A named key-value store over one SharedPreferences file. Booleans, ints, longs, floats and
 * strings keep their type; any other value (a Map or a List) is kept as Gson JSON. get() reads
 * with the type of its default, so a key must be read with the type it was written with.
 * Stores are opened through AppConfigManager.getStore(name); getInstance() is the store of the
 * user's own data (UserDataStore).
 */
public class KeyValueStore {

    public static Gson gson = new Gson();

    public final SharedPreferences preferences;

    public KeyValueStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Looked up through AppConfigManager on every call.
     */
    public static KeyValueStore getInstance() {
        return AppConfigManager.getInstance().getStore("user_data");
    }

    /**
     * Returns the stored value, or def when the key is absent. A null default reads a string.
     */
    public Object get(String key, Object def) {
        // Checked first so an absent key gives def itself, null included.
        if (!preferences.contains(key)) {
            return def;
        }
        // The default's type picks the getter. A key written with another type throws
        // ClassCastException, e.g. an int read with a Long default.
        if (def instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return preferences.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return preferences.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return preferences.getFloat(key, (Float) def);
        }
        // Any other default falls through here and must be a String or null, or the cast throws. A
        // Map or List comes back as its JSON text.
        return preferences.getString(key, (String) def);
    }

    /**
     * Reads a Map written by put(key, map), or null when the key is absent.
     */
    public Map getMap(String key) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        // Gson reads JSON numbers into Object as Double, e.g. an int 3 in the map comes back as
        // 3.0.
        return gson.fromJson(json, TypeToken.getParameterized(Map.class, String.class, Object.class).getType());
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Writes in the background (apply). A null value removes the key.
     */
    public void put(String key, Object value) {
        // apply() updates the in-memory values at once, so a following get in this process already
        // sees the value.
        write(key, value).apply();
    }

    /**
     * Same as put, but writes to disk before returning (commit).
     */
    public void save(String key, Object value) {
        // commit() blocks on disk I/O until the write is done.
        write(key, value).commit();
    }

    public SharedPreferences.Editor write(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // A null can't be stored. Removing the key makes get return its default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            // Everything else becomes JSON text, a Double included, which must then be read back
            // as a String.
            editor.putString(key, gson.toJson(value));
        }
        return editor;
    }
}
