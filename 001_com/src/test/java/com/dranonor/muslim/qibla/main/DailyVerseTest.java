/*
 * Robolectric test that reads today's verse straight from the app's Quran database and checks that
 * both the home card and the exit dialog show its Arabic text and English translation. launchMain,
 * fragment, row, await and todaysVerse come from QuranTestSupport, while the two helpers here are
 * package-private statics.
 */
package com.dranonor.muslim.qibla.main;

import static com.dranonor.muslim.qibla.quran.QuranTestSupport.await;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.fragment;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.launchMain;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.row;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.todaysVerse;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.qibla.home.viewholder.TodayDialyClassViewHolderToday;
import com.dranonor.muslim.qibla.main.dialog.ExitDialog;
import com.muslim.prayertimes.qibla.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The verse of the day on the home card and in the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class DailyVerseTest {

    @Test
    public void verseOfTheDayShowsOnTheHomeCardAndInTheExitDialog() {
        MainActivity main = launchMain();
        // The expected texts come from the verse todaysVerse reports, before the card is searched.
        String[] expected = arabicAndTranslation(todaysVerse());

        RecyclerView home = fragment(main, TodayFragment.class).recyclerView;
        // The card may not be in the list at first, so await polls until dailyVerseCard finds it.
        await("the daily verse card", () -> dailyVerseCard(home) != null);
        TodayDialyClassViewHolderToday card = dailyVerseCard(home);
        assertEquals(expected[0], card.tvContent.getText().toString());
        assertEquals(expected[1], card.mTvContent2.getText().toString());

        // Back shows ExitDialog, taken from ShadowDialog; its verse arrives after the dialog
        // opens, so the test waits on the translation field before comparing both texts.
        main.onBackPressed();
        ExitDialog exit = (ExitDialog) ShadowDialog.getLatestDialog();
        await("the verse in the exit dialog", () -> exit.tvContent2.getText().length() > 0);
        assertEquals(expected[0], exit.tvContent.getText().toString());
        assertEquals(expected[1], exit.tvContent2.getText().toString());
    }

    static TodayDialyClassViewHolderToday dailyVerseCard(RecyclerView home) {
        for (int i = 0; i < home.getAdapter().getItemCount(); i++) {
            // row(home, i) runs before each lookup so position i has a bound holder; the first
            // daily verse holder is returned, or null if none.
            row(home, i);
            if (home.findViewHolderForAdapterPosition(i) instanceof TodayDialyClassViewHolderToday) {
                return (TodayDialyClassViewHolderToday) home.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    /** The aya's text and its English translation, read straight from the Quran database the app copied. */
    static String[] arabicAndTranslation(int[] verse) {
        // verse[0] is the sura and verse[1] the aya; the query joins the Arabic and English tables
        // on both, and try-with-resources closes the cursor and the database.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("quran.sqlite").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("select A.text, B.text from quran_simple A join quran_en_sahih B"
                     + " on A.sura = B.sura and A.aya = B.aya where A.sura = ? and A.aya = ?",
                     new String[]{String.valueOf(verse[0]), String.valueOf(verse[1])})) {
            c.moveToFirst();
            return new String[]{c.getString(0), c.getString(1)};
        }
    }
}
