/*
 * Walks MainActivity's Quran tab through its three sub-tabs with QuranTestSupport helpers.
 * clearMyQuran empties saved reading state before launchMain starts the activity, and fragment
 * finds the fragment of each sub-tab. await polls until data loaded off the main thread is bound,
 * and row and texts read the rendered rows. The single test goes in order, from the sura list to
 * the juz index to My Quran, each step reached by the clicks before it.
 */
package com.dranonor.muslim.qibla.main;

import static com.dranonor.muslim.qibla.quran.QuranTestSupport.await;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.clearMyQuran;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.fragment;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.launchMain;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.row;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.texts;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.todaysVerse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.qibla.quran.chapter.ChapterListFragment;
import com.dranonor.muslim.qibla.quran.detail.SuraActivity;
import com.dranonor.muslim.qibla.quran.juz.JuzListFragment;
import com.dranonor.muslim.qibla.quran.myquran.MyQuranFragment;
import com.dranonor.muslim.qibla.quran.views.QuranRow;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.muslim.prayertimes.qibla.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Quran tab of the main screen, its sura list, juz index and My Quran. */
@RunWith(RobolectricTestRunner.class)
public class QuranFragmentV2Test {

    @Test
    public void quranTabListsSurasJuzAndMyQuran() {
        clearMyQuran();
        MainActivity main = launchMain();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).view.performClick();
        QuranFragmentV2 quran = fragment(main, QuranFragmentV2.class);
        // The selected sub-tab's title (and indicator) shows on the tabs' ground.
        int selected = quran.tabLayout.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0);
        // The selected title colour must differ from the tab strip's fill colour; if they were
        // equal, the selected sub-tab's title would not show.
        assertNotEquals(selected, ((MaterialShapeDrawable) quran.tabLayout.getBackground()).getFillColor().getDefaultColor());

        ChapterListFragment suras = fragment(quran.getChildFragmentManager(), ChapterListFragment.class);
        // The list loads asynchronously, so the test waits until all 114 suras are bound.
        await("the sura list", () -> suras.adapter.getItemCount() == 114);
        // Position 111 is the 112th sura because adapter positions count from zero and chapter
        // numbers from one. That is why the started intent must carry chapter 112.
        View ikhlas = row(suras.recyclerView, 111);
        // The number in brackets is the sura's verse count, shown after its translated name.
        assertTrue(texts(ikhlas), texts(ikhlas).contains("Al-Ikhlas\nThe Sincerity(4)"));
        ikhlas.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SuraActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(112, open.getIntExtra(SuraActivity.EXTRA_CHAPTER, 0));

        quran.tabLayout.getTabAt(1).view.performClick();
        JuzListFragment juz = fragment(quran.getChildFragmentManager(), JuzListFragment.class);
        await("the juz index", () -> juz.adapter.getItemCount() > 0);
        int headers = 0;
        // Headers are counted through isHeader: 30 juz headers plus 240 other rows make the
        // expected 270 items.
        for (int i = 0; i < juz.adapter.getItemCount(); i++) {
            headers += ((QuranRow) juz.adapter.getItem(i)).isHeader() ? 1 : 0;
        }
        assertEquals(30, headers);
        assertEquals(30 + 240, juz.adapter.getItemCount());
        assertTrue(texts(row(juz.recyclerView, 0)).startsWith("Quran juz1"));

        quran.tabLayout.getTabAt(2).view.performClick();
        MyQuranFragment myQuran = fragment(quran.getChildFragmentManager(), MyQuranFragment.class);
        RecyclerView groups = myQuran.getView().findViewById(R.id.recycler_view);
        await("My Quran", () -> groups.getAdapter() != null);
        // My Quran starts with four group rows; expanding the second inserts ten verse rows after
        // it, so today's verse sits at position 2.
        assertEquals(4, groups.getAdapter().getItemCount());
        assertTrue(texts(groups), texts(row(groups, 0)).contains("Recently read"));
        // The daily verses group opens on the ten last days' verses, today's first.
        row(groups, 1).performClick();
        assertEquals(4 + 10, groups.getAdapter().getItemCount());
        int[] today = todaysVerse();
        String first = texts(row(groups, 2));
        // todaysVerse gives chapter and verse numbers, which the first verse row must show
        // space-separated and followed by a line break.
        assertTrue(first, first.contains(" " + today[0] + " " + today[1] + "\n"));
    }
}
