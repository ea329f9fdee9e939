/*
 * Exercises aya search from the Quran tab: the main screen's second tab leads to the fragment's
 * search button, which starts SearchAyaListActivity. The search helper types a query, fires the
 * search editor action and waits for results. The found helper turns the adapter's items into
 * "sura:aya" strings in list order. The query by number also checks that tapping its result starts
 * SuraActivity at that chapter and aya.
 */
package com.dranonor.muslim.qibla.quran.search;

import static com.dranonor.muslim.qibla.quran.QuranTestSupport.await;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.follow;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.fragment;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.launchMain;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.row;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.main.QuranFragmentV2;
import com.dranonor.muslim.qibla.quran.detail.SuraActivity;
import com.dranonor.muslim.qibla.quran.model.AyaBookmarkModel;
import com.google.android.material.tabs.TabLayout;
import com.muslim.prayertimes.qibla.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching ayas from the Quran tab, by "sura:aya" and by a word of the translation. */
@RunWith(RobolectricTestRunner.class)
public class SearchAyaListActivityTest {

    @Test
    public void searchFindsAnAyaByNumberAndAyasByAWord() {
        MainActivity main = launchMain();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).view.performClick();
        // The search button is looked up in the Quran fragment's view, which shows after the tab
        // click above.
        fragment(main, QuranFragmentV2.class).getView().findViewById(R.id.quranui_search).performClick();
        SearchAyaListActivity search = follow(main, SearchAyaListActivity.class);
        EditText query = search.findViewById(R.id.et_text);

        search(search, query, "2:255");
        assertEquals(List.of("2:255"), found(search));
        String result = texts(row(search.recyclerView, 0));
        assertTrue(result, result.contains("Al-Baqarah\nQuran verse with num: 255"));
        row(search.recyclerView, 0).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(SuraActivity.class.getName(), open.getComponent().getClassName());
        // Both extras default to 0, so a missing extra fails these checks instead of matching.
        assertEquals(2, open.getIntExtra(SuraActivity.EXTRA_CHAPTER, 0));
        assertEquals(255, open.getIntExtra(SuraActivity.EXTRA_AYA, 0));

        // The word is in the English translation of three ayas ("the Eternal Refuge", "I seek refuge").
        search(search, query, "refuge");
        // The results must match exactly and in this order, sura by sura.
        assertEquals(List.of("112:2", "113:1", "114:1"), found(search));
    }

    static void search(SearchAyaListActivity search, EditText query, String text) {
        // Emptying the adapter first makes the wait below stand for the new query. With the
        // previous results still there, a count above zero would hold at once.
        search.adapter.clearItems();
        query.setText(text);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("results for " + text, () -> search.adapter.getItemCount() > 0);
    }

    /**
     * Casts each adapter item to AyaBookmarkModel, so the list is expected to hold only those; for
     * example, Al-Baqarah's aya 255 gives "2:255".
     */
    static List<String> found(SearchAyaListActivity search) {
        List<String> found = new ArrayList<>();
        for (int i = 0; i < search.adapter.getItemCount(); i++) {
            AyaBookmarkModel aya = (AyaBookmarkModel) search.adapter.getItem(i);
            found.add(aya.getSura() + ":" + aya.getAya());
        }
        return found;
    }
}
