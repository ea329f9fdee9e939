/*
 * Keeps a map from path id to event info, filled once from shared preferences and written back
 * under one key after each recorded event. Also builds a JSON description of a view's text and the
 * class names up its parent chain.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SuggestedEventsHistory {
    public static SharedPreferences preferences;
    public static final Map suggestedEvents = new HashMap();
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Loading first is what sets preferences; writing before that would dereference a null field.
     */
    public static void recordEvent(String pathID, String eventInfo) {
        if (!initialized.get()) {
            loadHistory();
        }
        suggestedEvents.put(pathID, eventInfo);
        SharedPreferences sharedPreferences = preferences;
        sharedPreferences.edit().putString("SUGGESTED_EVENTS_HISTORY", com.facebook.internal.j0.X(suggestedEvents)).apply();
    }

    /**
     * Does not load history, so until loadHistory or recordEvent has run it returns null for every
     * id, as it does for unknown ids.
     */
    public static String getEvent(String pathID) {
        String str = null;
        if (suggestedEvents.containsKey(pathID)) {
            str = (String) suggestedEvents.get(pathID);
        }
        return str;
    }


    public static String getViewHierarchy(View view, String text) {
        JSONObject hierarchy = new JSONObject();
        try {
            hierarchy.put("text", text);
            JSONArray classnameArray = new JSONArray();
            View currentView = view;
            // Class names run from the given view outward, one per ancestor, until getParentView
            // returns null.
            while (currentView != null) {
                classnameArray.put(currentView.getClass().getSimpleName());
                currentView = ViewUtils.getParentView(currentView);
            }
            hierarchy.put("classname", classnameArray);
        } catch (JSONException e) {
        }
        return com.facebook.internal.j0.r0(hierarchy.toString());
    }

    public static void loadHistory() {
        AtomicBoolean atomicBoolean = initialized;
        // Repeat calls return here; the flag is set only after the map has been filled.
        if (atomicBoolean.get()) {
            return;
        }
        SharedPreferences sharedPreferences = com.facebook.l.f().getSharedPreferences("com.facebook.internal.SUGGESTED_EVENTS_HISTORY", 0);
        preferences = sharedPreferences;
        suggestedEvents.putAll(com.facebook.internal.j0.a(sharedPreferences.getString("SUGGESTED_EVENTS_HISTORY", "")));
        atomicBoolean.set(true);
    }
}
