/*
 * Robolectric tests walk the duas screens as a user would: a tap made through HomeGrid returns the
 * Intent it started, and HomeGrid.open builds the next activity from that Intent, so each screen
 * is reached from the one before it or from a starter such as DuasActivity::start. Favourites
 * outlive the screens that set them, and the tests read them back by reopening DuasActivity and
 * its second page. Chapter 68 is "Before eating", which the arrow test finds between two
 * neighbouring chapters.
 */
package com.dranonor.muslim.qibla.doa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.qibla.HomeGrid;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.share.ShareActivity;
import com.muslim.prayertimes.qibla.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The duas from the home grid: categories, a chapter's duas, its sibling chapters, sharing a
 * dua, and a favourite that is still there when the duas screen is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class DuasTest {

    @After
    public void closeScreens() {
        HomeGrid.closeAll();
    }

    @Before
    public void forgetPreviousApp() {
        HomeGrid.forgetPreviousApp();
    }

    @Test
    public void chapterReadsAndFavouriteSticks() {
        MainActivity main = HomeGrid.launch();
        DuasActivity duas = HomeGrid.open(DuasActivity.class, HomeGrid.tapModule(main, R.string.duas));
        // Page 0 of the pager holds the category list, and its rows are found by the text they
        // show.
        RecyclerView categories = ((DuasCategoryFragment) duas.fragments.get(0)).recyclerView;
        // The selected tab's title stands out from the bar.
        assertNotEquals(duas.getColor(R.color.colorPrimary),
                duas.tabLayout.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0));
        // "All" counts every chapter of the file: 7.
        assertNotNull(HomeGrid.rowWithText(categories, "7"));

        // Tapping Food & Drink returns the Intent it started instead of showing the list; opening
        // that Intent gives the chapter list, which holds 3 chapters.
        Intent chapterList = HomeGrid.tap(duas, HomeGrid.rowWithText(categories, "Food & Drink"));
        DuasChapterListActivity chapters = HomeGrid.open(DuasChapterListActivity.class, chapterList);
        assertEquals(3, chapters.adapter.getItemCount());
        Intent detail = HomeGrid.tap(chapters, HomeGrid.rowWithText(chapters.recyclerView, "Before eating"));
        // The reader for Before eating lists 2 duas, and row 0 is checked for its translation and
        // reference.
        DoaDetailActivity reader = HomeGrid.open(DoaDetailActivity.class, detail);

        assertEquals("Before eating", reader.tvChapterName.getText().toString());
        assertEquals(2, reader.adapter.getItemCount());
        View first = reader.recyclerView.getChildAt(0);
        assertEquals("In the name of Allah.", ((TextView) first.findViewById(R.id.tv_local)).getText().toString());
        assertEquals("Abu Dawud 3767, At-Tirmidhi 1858", ((TextView) first.findViewById(R.id.tv_ref)).getText().toString());

        // A tap opens the row's actions; the heart marks it a favourite.
        tapHeart(reader, 0);
        // Only row 0 was hearted, so its small heart is visible while row 1's stays invisible.
        assertEquals(View.VISIBLE, reader.recyclerView.getChildAt(0).findViewById(R.id.iv_favourite_small).getVisibility());
        assertEquals(View.INVISIBLE, reader.recyclerView.getChildAt(1).findViewById(R.id.iv_favourite_small).getVisibility());
        // Both screens are finished so the favourites page read next belongs to a new
        // DuasActivity, which shows the favourite was kept beyond the screens that set it.
        reader.finish();
        duas.finish();

        // Opened again, the favourites page lists it with its chapter and Arabic text.
        DuasActivity again = HomeGrid.open(DuasActivity.class, HomeGrid.tapModule(main, R.string.duas));
        // Page 1 is the favourites page; idle lets the page switch settle and layout gives its
        // list the row views that getChildAt reads.
        again.viewPager.setCurrentItem(1);
        HomeGrid.idle();
        HomeGrid.layout(again);
        DuasMyFragment favourites = (DuasMyFragment) again.fragments.get(1);
        assertEquals(1, favourites.adapter.getItemCount());
        View row = favourites.recyclerView.getChildAt(0);
        assertEquals("Before eating", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The favourite row shows the chapter name with the dua's Arabic text, and the empty text
        // is gone because the list has one entry.
        assertEquals("بِسْمِ اللهِ", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, favourites.emptyText.getVisibility());
    }

    @Test
    public void allAndRamadanListChaptersAcrossCategories() {
        // The All and Ramadan rows are found by their string resources, read through the
        // application so the current locale applies, while Food & Drink above is matched by
        // literal text.
        Application app = RuntimeEnvironment.getApplication();
        DuasActivity duas = HomeGrid.open(DuasActivity.class, HomeGrid.startedBy(DuasActivity::start));
        RecyclerView categories = ((DuasCategoryFragment) duas.fragments.get(0)).recyclerView;

        DuasChapterListActivity all = HomeGrid.open(DuasChapterListActivity.class,
                HomeGrid.tap(duas, HomeGrid.rowWithText(categories, app.getString(R.string.all))));
        // All lists 7 chapters, the count its category row shows in the first test; Ramadan lists
        // 4, among them the crescent moon and fasting chapters.
        assertEquals(7, all.adapter.getItemCount());
        DuasChapterListActivity ramadan = HomeGrid.open(DuasChapterListActivity.class,
                HomeGrid.tap(duas, HomeGrid.rowWithText(categories, app.getString(R.string.Ramadan))));
        assertEquals(4, ramadan.adapter.getItemCount());
        assertNotNull(HomeGrid.rowWithText(ramadan.recyclerView, "Upon sighting the crescent moon"));
        assertNotNull(HomeGrid.rowWithText(ramadan.recyclerView, "When insulted while fasting"));
    }

    @Test
    public void arrowsStepThroughTheCategorysChapters() {
        // Chapter 68 sits between two chapters of its category, so both arrows start enabled.
        DoaDetailActivity reader = openChapter(68);
        assertTrue(reader.ivPrevious.isEnabled());
        assertTrue(reader.ivNext.isEnabled());

        // Next moves to the last chapter, which has 1 dua and disables Next; idle lets the reader
        // reload before its views are read.
        reader.ivNext.performClick();
        HomeGrid.idle();
        assertEquals("When breaking the fast in someone's home", reader.tvChapterName.getText().toString());
        assertEquals(1, reader.adapter.getItemCount());
        assertFalse(reader.ivNext.isEnabled());

        // Two steps back pass chapter 68 and reach the first chapter, with 2 duas, where Previous
        // is disabled and Next is enabled again.
        reader.ivPrevious.performClick();
        HomeGrid.idle();
        reader.ivPrevious.performClick();
        HomeGrid.idle();
        assertEquals("Upon breaking the fast", reader.tvChapterName.getText().toString());
        assertEquals(2, reader.adapter.getItemCount());
        assertFalse(reader.ivPrevious.isEnabled());
        assertTrue(reader.ivNext.isEnabled());
    }

    @Test
    public void secondHeartTapRemovesTheFavourite() {
        // Two taps on the same row's heart toggle its favourite on and then off.
        DoaDetailActivity reader = openChapter(68);
        tapHeart(reader, 1);
        tapHeart(reader, 1);
        assertEquals(View.INVISIBLE, reader.recyclerView.getChildAt(1).findViewById(R.id.iv_favourite_small).getVisibility());

        // A fresh DuasActivity finds no favourites, so the adapter is empty and the empty text
        // shows; only the count and the empty text are read, so no layout pass is needed here.
        DuasActivity duas = HomeGrid.open(DuasActivity.class, HomeGrid.startedBy(DuasActivity::start));
        duas.viewPager.setCurrentItem(1);
        HomeGrid.idle();
        DuasMyFragment favourites = (DuasMyFragment) duas.fragments.get(1);
        assertEquals(0, favourites.adapter.getItemCount());
        assertEquals(View.VISIBLE, favourites.emptyText.getVisibility());
    }

    @Test
    public void shareSendsTheDuaWithItsReference() {
        DoaDetailActivity reader = openChapter(68);
        // The first click opens the row's actions, and after layout the share icon exists, so
        // tapping it yields the Intent for ShareActivity.
        reader.recyclerView.getChildAt(0).performClick();
        HomeGrid.layout(reader);
        Intent card = HomeGrid.tap(reader, reader.recyclerView.getChildAt(0).findViewById(R.id.iv_share));
        ShareActivity share = HomeGrid.open(ShareActivity.class, card);

        // The share button starts a chooser whose EXTRA_INTENT is an ACTION_SEND with the Arabic,
        // transliteration, translation, reference and app name, each separated by a blank line.
        Intent chooser = HomeGrid.tap(share, share.findViewById(R.id.btnShare));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("بِسْمِ اللهِ\n\nBismil-lah\n\nIn the name of Allah.\n\nAbu Dawud 3767, At-Tirmidhi 1858\n\n"
                + share.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(qualifiers = "fr")
    public void frenchReadsTheFrenchColumns() {
        DoaDetailActivity reader = openChapter(68);
        assertEquals("Avant de manger", reader.tvChapterName.getText().toString());
        TextView local = reader.recyclerView.getChildAt(0).findViewById(R.id.tv_local);
        assertEquals("Au nom d'Allah.", local.getText().toString());
    }

    /**
     * Starts the reader directly on a chapter through DoaDetailActivity.startWithChapter, skipping
     * the category and chapter list screens.
     */
    private static DoaDetailActivity openChapter(int chapterId) {
        return HomeGrid.open(DoaDetailActivity.class,
                HomeGrid.startedBy(host -> DoaDetailActivity.startWithChapter(host, chapterId)));
    }

    /** Opens the row's actions and taps its heart. */
    private static void tapHeart(DoaDetailActivity reader, int position) {
        // The click opens the row's actions and layout creates their views; the heart click then
        // toggles the favourite, and idle plus a second layout redraw the rows before their small
        // heart is read.
        reader.recyclerView.getChildAt(position).performClick();
        HomeGrid.layout(reader);
        reader.recyclerView.getChildAt(position).findViewById(R.id.iv_favourite).performClick();
        HomeGrid.idle();
        HomeGrid.layout(reader);
    }
}
