/*
 * Tests the translations list opened from a sura screen's audio settings panel, with sura 112 open
 * behind it. A tap on a list row changes the translation stored in the AppSettings singleton. The
 * open sura screen's aya row 1 then shows or hides its tv_local view to match. Its tv_trans view,
 * the transliteration, stays visible when the translation is off.
 */
package com.dranonor.muslim.qibla.quran.setting;

import static com.dranonor.muslim.qibla.quran.QuranTestSupport.await;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.bindAudioService;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.follow;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.layout;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.openSura;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.row;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.tap;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.dranonor.muslim.qibla.quran.detail.SuraActivity;
import com.muslim.prayertimes.qibla.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppSettings;

/** The translations list, reached from the sura screen's audio settings panel. */
@RunWith(RobolectricTestRunner.class)
public class TranslationSettingV2ActivityTest {

    /** AppSettings outlives a test: the first start's translation stays chosen for the tests after this one. */
    @After
    public void firstStartTranslation() {
        AppSettings.getInstance().setTranslation("quran_en_sahih", "English");
        AppSettings.getInstance().setTransliterationId("quran_en_transliteration");
    }

    @Test
    public void translationChosenWhileASuraIsOpenShowsAndTheTransliterationKeepsItsOwnSetting() {
        // Starts with no translation: the id "none", with no name.
        AppSettings.getInstance().setTranslation("none", null);
        bindAudioService();
        SuraActivity sura = openSura(112);
        View aya = row(sura.mRecyclerView, 1);
        assertEquals(View.GONE, aya.findViewById(R.id.tv_local).getVisibility());
        // The transliteration still shows, since its own setting is untouched when the translation
        // is off.
        assertEquals(View.VISIBLE, aya.findViewById(R.id.tv_trans).getVisibility());

        tap(sura.audioSettingsButton);
        tap(sura.findViewById(R.id.llTranslation));
        TranslationSettingV2Activity translations = follow(sura, TranslationSettingV2Activity.class);
        layout(translations);
        tap(row(translations.recyclerView, 0));
        // The test waits for the sura screen's row 1 instead of checking it at once, as the update
        // may come after the tap returns.
        await("the translation chosen", () ->
                row(sura.mRecyclerView, 1).findViewById(R.id.tv_local).getVisibility() == View.VISIBLE);
    }

    @Test
    public void translationsListTurnsTheChosenTranslationOffAndOn() {
        bindAudioService();
        SuraActivity sura = openSura(112);
        tap(sura.audioSettingsButton);
        tap(sura.findViewById(R.id.llTranslation));
        TranslationSettingV2Activity translations = follow(sura, TranslationSettingV2Activity.class);
        layout(translations);
        // The English translation that ships (chosen at the first start), then the transliterations.
        View english = row(translations.recyclerView, 0);
        assertTrue(texts(english), texts(english).contains("English\nSaheeh International"));
        // The row's status icon is the ic_done drawable, identified by the resource it was created
        // from.
        assertEquals(R.drawable.ic_done, shadowOf(((ImageView) english.findViewById(R.id.ivDownloadStatus)).getDrawable()).getCreatedFromResId());
        assertTrue(texts(translations.recyclerView).contains("Quran transliteration"));

        // Tapping the chosen translation turns it off: the stored id becomes "none" at once, while
        // the sura screen's change is awaited.
        tap(english);
        assertEquals("none", AppSettings.getInstance().getTranslationId());
        await("the ayas without translation", () ->
                row(sura.mRecyclerView, 1).findViewById(R.id.tv_local).getVisibility() == View.GONE);

        // A second tap on the same row 0 chooses quran_en_sahih again.
        tap(row(translations.recyclerView, 0));
        assertEquals("quran_en_sahih", AppSettings.getInstance().getTranslationId());
        await("the translation back", () ->
                row(sura.mRecyclerView, 1).findViewById(R.id.tv_local).getVisibility() == View.VISIBLE);
    }
}
