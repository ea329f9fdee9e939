/*
 * Keeps the user's Quran favorites, notes and recent remarks as JSON strings in the key-value
 * store named "quran", with one key for each list. Each change reads the current list, edits it in
 * memory and writes the whole list back as Gson output. Favorites and notes are read through
 * parseList, which accepts either Gson output or a compact array with short keys. Remarks are read
 * with Gson only. Membership tests and removals depend on QuranActionModel's equals.
 */
package unnamed;

import android.text.TextUtils;

import com.almelia.business.entity.QuranActionModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class QuranActionRepository {
    public static Gson gson = new Gson();

    // Falls back to a compact format with keys "a" (chapter), "b" (aya) and "c" (content).
    public static List parseList(String str) {
        List arrayList = new ArrayList<>();
        int i = 0;
        // Any occurrence of "chapterId" in the text sends the whole string to Gson. Otherwise the
        // compact form is assumed: [{"a":2,"b":255,"c":"text"}] yields one model for chapter 2,
        // aya 255.
        if (str.indexOf("chapterId") > -1) {
            arrayList = (List) gson.fromJson(str, TypeToken.getParameterized(List.class, QuranActionModel.class).getType());
        } else {
            try {
                JSONArray jSONArray = new JSONArray(str);
                while (i < jSONArray.length()) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    // Objects missing a or b are skipped; a missing c becomes an empty string
                    // through optString.
                    if (jSONObject.has("a") && jSONObject.has("b")) {
                        QuranActionModel quranActionModel = new QuranActionModel(jSONObject.getInt("a"), jSONObject.getInt("b"));
                        quranActionModel.setContent(jSONObject.optString("c"));
                        arrayList.add(quranActionModel);
                    }
                    i++;
                }
            } catch (Exception e) {
                // A parse error is printed, and any items read before it are still returned, so
                // bad input gives a partial or empty list instead of an exception.
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    public static KeyValueStore getQuranPrefs() {
        return AppConfigManager.getInstance().getStore("quran");
    }

    /**
     * An absent or empty stored value gives a new empty list, which callers may change and save.
     */
    public static List getFavorites() {
        String str = (String) getQuranPrefs().get("favorite_list", null);
        if (TextUtils.isEmpty(str)) {
            return new ArrayList();
        }
        return parseList(str);
    }

    public static List getNotes() {
        String str = (String) getQuranPrefs().get("note_list", null);
        if (TextUtils.isEmpty(str)) {
            return new ArrayList();
        }
        return parseList(str);
    }

    /**
     * Searches only the notes list and returns the first entry whose chapter equals i and whose
     * aya equals i2, or null if none match.
     */
    public static QuranActionModel findAction(int i, int i2) {
        List<QuranActionModel> notes = getNotes();
        if (notes != null && notes.size() > 0) {
            for (QuranActionModel quranActionModel : notes) {
                if (quranActionModel.getChapterId() == i && quranActionModel.getAya() == i2) {
                    return quranActionModel;
                }
            }
        }
        return null;
    }

    public static List getRemarks() {
        String str = (String) getQuranPrefs().get("remark_list", null);
        if (TextUtils.isEmpty(str)) {
            return new ArrayList();
        }
        return (List) gson.fromJson(str, TypeToken.getParameterized(List.class, QuranActionModel.class).getType());
    }

    public static List remove(QuranActionModel quranActionModel) {
        return removeFavoriteAndSave(quranActionModel);
    }

    /**
     * Removes one equal entry if there is one, and saves the list even when nothing was removed.
     */
    public static List removeFavoriteAndSave(QuranActionModel quranActionModel) {
        List favorites = getFavorites();
        favorites.remove(quranActionModel);
        getQuranPrefs().put("favorite_list", gson.toJson(favorites));
        return favorites;
    }

    public static List removeNote(QuranActionModel quranActionModel) {
        return removeNoteAndSave(quranActionModel);
    }

    public static List removeNoteAndSave(QuranActionModel quranActionModel) {
        List notes = getNotes();
        notes.remove(quranActionModel);
        getQuranPrefs().put("note_list", gson.toJson(notes));
        return notes;
    }

    public static List toggle(QuranActionModel quranActionModel) {
        return toggleFavoriteAndSave(quranActionModel);
    }

    /**
     * Adds the model if no equal entry is stored and otherwise removes it, then saves and returns
     * the updated list.
     */
    public static List toggleFavoriteAndSave(QuranActionModel quranActionModel) {
        List favorites = getFavorites();
        if (favorites.contains(quranActionModel)) {
            favorites.remove(quranActionModel);
        } else {
            favorites.add(quranActionModel);
        }
        getQuranPrefs().put("favorite_list", gson.toJson(favorites));
        return favorites;
    }

    public static List save(QuranActionModel quranActionModel) {
        return saveNoteAndSave(quranActionModel);
    }

    /**
     * Removing before appending replaces an equal note and moves it to the end, so saving it again
     * adds no second copy.
     */
    public static List saveNoteAndSave(QuranActionModel quranActionModel) {
        List notes = getNotes();
        notes.remove(quranActionModel);
        notes.add(quranActionModel);
        getQuranPrefs().put("note_list", gson.toJson(notes));
        return notes;
    }

    /**
     * Keeps at most three remarks, newest first. With [x, y, z] stored, saving w drops z at index
     * 2 and puts w at the front, giving [w, x, y]. Saving the existing y gives [y, x, z].
     */
    public static List saveRemark(QuranActionModel quranActionModel) {
        List remarks = getRemarks();
        remarks.remove(quranActionModel);
        if (remarks.size() >= 3) {
            remarks.remove(2);
        }
        remarks.add(0, quranActionModel);
        getQuranPrefs().put("remark_list", gson.toJson(remarks));
        return remarks;
    }
}
