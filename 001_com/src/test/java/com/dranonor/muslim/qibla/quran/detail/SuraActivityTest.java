/*
 * Robolectric tests that open SuraActivity through QuranTestSupport helpers and check what the
 * reader sees: list rows and a Mushaf page, notes and favourites reaching My Quran, the selection
 * result, the saved reading position and its offer, tajweed colours and recitation. AppSettings is
 * a singleton, so one method runs before and after each test and restores list mode, reminder and
 * tajweed off, the default end action and reciter, and an empty My Quran. Audio tests place sura
 * files with localAudio, start playback from the player bar and move the main looper's clock with
 * idleFor. They then poll with await until the service or view model reaches the expected state.
 */
package com.dranonor.muslim.qibla.quran.detail;

import static com.dranonor.muslim.qibla.pray.PrayerTestSupport.chooseInDialog;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.RECITER;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.await;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.bindAudioService;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.clearMyQuran;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.defaultReciter;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.follow;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.fragment;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.launchMain;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.layout;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.localAudio;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.openSura;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.row;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.suraScreen;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.tap;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.texts;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.writeTimings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelia.business.entity.QuranActionModel;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.main.QuranFragmentV2;
import com.dranonor.muslim.qibla.manager.play.AudioPlayService;
import com.dranonor.muslim.qibla.quran.detail.note.EditNoteActivity;
import com.dranonor.muslim.qibla.quran.model.AyaModel;
import com.dranonor.muslim.qibla.quran.myquran.MyQuranFragment;
import com.dranonor.muslim.qibla.quran.setting.QuranSettingActivity;
import com.google.android.material.tabs.TabLayout;
import com.muslim.prayertimes.qibla.app.R;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppSettings;
import unnamed.QuranActionRepository;
import unnamed.QuranDataManager;
import unnamed.TajweedRenderer;

/**
 * Reading a sura (list and Mushaf page, the reading position, tajweed), note and favourite on
 * an aya, recitation following the ayas and what plays at a sura's end.
 */
@RunWith(RobolectricTestRunner.class)
public class SuraActivityTest {
    /** 112:1 and 114:1 as quran.sqlite holds them. */
    static final String IKHLAS_1 = "\u0642\u064f\u0644\u06e1 \u0647\u064f\u0648\u064e \u0671\u0644\u0644\u0651\u064e\u0647\u064f \u0623\u064e\u062d\u064e\u062f\u064c";
    static final String NAS_1 = "\u0642\u064f\u0644\u06e1 \u0623\u064e\u0639\u064f\u0648\u0630\u064f \u0628\u0650\u0631\u064e\u0628\u0651\u0650 \u0671\u0644\u0646\u0651\u064e\u0627\u0633\u0650";

    /** The audio storage (the bucket's stand-in folder). */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /** The settings these tests change outlive a test (AppSettings is a singleton): first-start values before and after. */
    @Before
    @After
    public void listModeDefaultReciter() {
        AppSettings.getInstance().setLastQuranShowMode(false);
        AppSettings.getInstance().setQuranProgressRemind(false);
        AppSettings.getInstance().setTajweedEnabled(false);
        AppSettings.getInstance().setPlayAtEndMethod(0);
        defaultReciter();
        clearMyQuran();
        // Clearing the property keeps later tests from using this test's temporary folder, which
        // TemporaryFolder deletes after each test.
        System.clearProperty("firebase.storage.dir");
    }

    @Test
    public void suraShowsItsAyasWithTranslationAndItsMushafPage() {
        // Each test binds the audio service before the screen opens.
        bindAudioService();
        SuraActivity sura = openSura(112);
        // The bismillah row, then the four ayas.
        assertEquals(5, sura.listController.adapter.getItemCount());
        // Row 1 holds aya 1 because row 0 is the bismillah; each translation begins with its aya
        // number.
        View first = row(sura.mRecyclerView, 1);
        assertTrue(((TextView) first.findViewById(R.id.tv_islamic)).getText().toString().startsWith(IKHLAS_1));
        assertEquals("1. Say, \"He is Allah, [who is] One", ((TextView) first.findViewById(R.id.tv_local)).getText().toString());
        assertEquals("4. Nor is there to Him any equivalent",
                ((TextView) row(sura.mRecyclerView, 4).findViewById(R.id.tv_local)).getText().toString());

        // The title bar's page button: page 604 holds suras 112 to 114, each with its title.
        sura.getTitleBar().getMenuView(1).performClick();
        // The page loads asynchronously, so the wait needs the controller, its current page view
        // and a non-empty adapter.
        await("page 604", () -> sura.pageController != null && sura.pageController.currentView != null
                && sura.pageController.currentAdapter.getItemCount() > 0);
        assertEquals(View.GONE, sura.mRecyclerView.getVisibility());
        layout(sura);
        String page = texts(sura.pageController.currentView);
        // texts joins the page's texts with newlines, so the page must open with its juz and page
        // headers.
        assertTrue(page, page.startsWith("Quran juz 30\nQuran page 604\n"));
        assertTrue(page, page.contains("Al-Ikhlas") && page.contains("Al-Falaq") && page.contains("An-Nas") && page.contains(NAS_1));
    }

    @Test
    public void noteAndFavouriteOnAnAyaShowInMyQuran() {
        bindAudioService();
        SuraActivity sura = openSura(112);
        // Tapping an aya row opens its action bar with the favourite and note buttons.
        row(sura.mRecyclerView, 2).performClick();
        View aya2 = row(sura.mRecyclerView, 2);
        assertEquals(View.VISIBLE, aya2.findViewById(R.id.ll_action).getVisibility());
        aya2.findViewById(R.id.iv_favourite).performClick();
        // row is looked up again on each poll, so a rebound view is also seen.
        await("the favourite mark", () -> row(sura.mRecyclerView, 2).findViewById(R.id.iv_favourite_small).getVisibility() == View.VISIBLE);

        row(sura.mRecyclerView, 2).performClick();
        row(sura.mRecyclerView, 2).findViewById(R.id.img_note).performClick();
        // follow returns the EditNoteActivity that the tap started; menu item 0 of its title bar
        // saves the note and finishes the activity.
        EditNoteActivity note = follow(sura, EditNoteActivity.class);
        note.noteInput.setText("Read at dawn");
        note.getTitleBar().getMenuView(0).performClick();
        assertTrue(note.isFinishing());
        await("the note mark", () -> row(sura.mRecyclerView, 2).findViewById(R.id.iv_note_small).getVisibility() == View.VISIBLE);

        MainActivity main = launchMain();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).view.performClick();
        QuranFragmentV2 quran = fragment(main, QuranFragmentV2.class);
        quran.tabLayout.getTabAt(2).view.performClick();
        RecyclerView groups = fragment(quran.getChildFragmentManager(), MyQuranFragment.class).getView().findViewById(R.id.recycler_view);
        await("My Quran", () -> groups.getAdapter() != null);
        // Groups: recently read, daily verses, notes, favourites.
        row(groups, 2).performClick();
        // Opening the notes group at row 2 puts its single entry at row 3.
        assertTrue(texts(groups), texts(row(groups, 3)).contains("Al-Ikhlas\nQuran verse with num: 2"));
        row(groups, 4).performClick();
        // After the favourites group is opened, the favourite for 112:2 is expected at row 4.
        assertTrue(texts(groups), texts(row(groups, 4)).contains("Al-Ikhlas\nQuran verse with num: 2"));
    }

    @Test
    public void aVersePickedInSelectionModeComesBackToTheScreenThatAsked() {
        bindAudioService();
        // A bare Activity plays the screen that asks for a verse, so Robolectric records the
        // started intent and its request code.
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        SuraActivity.start(picker, 112, true);
        ShadowActivity.IntentForResult asked = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(SuraActivity.REQUEST_SELECT_AYA, asked.requestCode);
        // The screen is built from the recorded intent, so it carries chapter 112 and selection
        // mode.
        SuraActivity sura = Robolectric.buildActivity(SuraActivity.class, asked.intent).setup().visible().get();
        await("the ayas of 112", () -> sura.listController.adapter.getItemCount() > 0);
        // Row 2 is aya 2; tapping it selects it, and the add button returns it.
        row(sura.mRecyclerView, 2).performClick();
        tap(sura.btnAdd);
        assertEquals(Activity.RESULT_OK, shadowOf(sura).getResultCode());
        assertEquals(2, ((AyaModel) shadowOf(sura).getResultIntent().getParcelableExtra(SuraActivity.EXTRA_AYA)).getAya());
    }

    @Test
    public void readingAloneKeepsTheAyaReachedAndReopeningTheSuraOffersIt() {
        // The last-read reminder of the Quran settings is on.
        AppSettings.getInstance().setQuranProgressRemind(true);
        bindAudioService();
        ActivityController<SuraActivity> screen = suraScreen(113);
        SuraActivity sura = screen.get();
        // On a phone held sideways, read on until aya 4 is at the top, then leave.
        ((LinearLayoutManager) sura.mRecyclerView.getLayoutManager())
                .scrollToPositionWithOffset(sura.listController.adapter.findPositionOfAya(113, 4), 0);
        // A 960 by 480 decor view is wider than it is tall, like the sideways phone; laying it out
        // makes the scroll take effect before the screen is left.
        layout(sura.getWindow().getDecorView(), 960, 480);
        // Leaving runs the pause, stop and destroy callbacks; the first remark must then be 113:4.
        screen.pause().stop().destroy();
        assertEquals(new QuranActionModel(113, 4), QuranActionRepository.getRemarks().get(0));

        // Opened again with no aya and with the reminder on, the screen shows the offer dialog for
        // the aya kept.
        openSura(113);
        TextView offer = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(offer.getText().toString(), offer.getText().toString().endsWith("Al-Falaq 113:4"));
    }

    @Test
    public void tajweedOptionOfTheAudioPanelColoursTheAyas() {
        bindAudioService();
        SuraActivity sura = openSura(112);
        // Tajweed is off after the reset, so aya 1 carries no colour spans.
        assertEquals(0, colours(sura).length);
        tap(sura.audioSettingsButton);
        // The panel's switch turns tajweed on; the row is then read again for its spans.
        tap(sura.audioSettingsFragment.switchView);
        // Qalqalah on the dal that ends 112:1, where the reader stops.
        ForegroundColorSpan[] spans = colours(sura);
        assertEquals(1, spans.length);
        assertEquals(TajweedRenderer.QALQALAH_COLOR, spans[0].getForegroundColor());
    }

    /**
     * Colour spans on the Arabic text of row 1, which is aya 1.
     */
    private static ForegroundColorSpan[] colours(SuraActivity sura) {
        Spanned text = (Spanned) ((TextView) row(sura.mRecyclerView, 1).findViewById(R.id.tv_islamic)).getText();
        return text.getSpans(0, text.length(), ForegroundColorSpan.class);
    }

    @Test
    public void playNextChosenInQuranSettingsPlaysTheNextSuraAtTheEnd() {
        QuranSettingActivity settings = Robolectric.buildActivity(QuranSettingActivity.class).setup().get();
        // Chooses the play-next end action through the settings screen's dialog.
        tap(settings.liAtEndAction);
        chooseInDialog(settings.getString(R.string.quran_audio_play_next));
        // Each sura gets 5 000 ms of local audio, so 6 000 ms of looper time carries playback past
        // the end of 112.
        localAudio(112, AppSettings.getInstance().getAudioRecitation(), 5_000);
        localAudio(113, AppSettings.getInstance().getAudioRecitation(), 5_000);
        AudioPlayService service = bindAudioService();
        SuraActivity sura = openSura(112);
        tap(sura.playerPlayButton);
        await("playing", () -> service.isPlayingMode(AudioPlayService.PlayMode.SURA));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6_000));
        await("sura 113 playing", () -> service.getCurrentChapter() == 113 && service.isPlayingMode(AudioPlayService.PlayMode.SURA));
    }

    @Test
    public void recitationFollowsTheAyasByTheirTimingsThenPausesAndGoesToTheNextSura() {
        // The reciter's suras are on the device, as after an offline download; its aya timings
        // are only in the audio storage, fetched when the reciter is chosen.
        System.setProperty("firebase.storage.dir", storage.getRoot().getPath());
        // The device copy of the timings is deleted, so they can only come from the temporary
        // storage.
        QuranDataManager.getTimecodeFile(RECITER).delete();
        // Aya start times in seconds: sura 112 starts its ayas at 0, 5, 10 and 15; sura 113 at 0,
        // 4, 8, 12 and 16.
        writeTimings(new File(storage.getRoot(), QuranDataManager.timecodePath(RECITER)),
                Map.of(112, new double[]{0, 5, 10, 15}, 113, new double[]{0, 4, 8, 12, 16}));
        localAudio(112, RECITER, 20_000);
        localAudio(113, RECITER, 20_000);
        AppSettings.getInstance().enableAudioRecitation(RECITER);
        AudioPlayService service = bindAudioService();
        SuraActivity sura = openSura(112);

        // The reciter is chosen in the audio settings panel.
        tap(sura.audioSettingsButton);
        layout(sura);
        RecyclerView reciters = sura.audioSettingsFragment.recitationsList;
        // Picking the reciter's row makes the screen fetch that reciter's timings, which the next
        // wait checks for.
        row(reciters, 2).performClick();
        assertEquals(RECITER, AppSettings.getInstance().getAudioRecitation());
        await("the reciter's timings", () -> QuranDataManager.isTimecodeDownloaded(RECITER));
        // Tapping the overlay closes the panel and clears the fragment field.
        tap(sura.listOverlay);
        assertNull(sura.audioSettingsFragment);

        tap(sura.playerPlayButton);
        await("playing", () -> service.isPlayingMode(AudioPlayService.PlayMode.SURA));
        assertEquals(R.drawable.ic_playing, shadowOf(((ImageView) sura.playerPlayButton).getDrawable()).getCreatedFromResId());
        // 6 s into 112 falls in [5, 10), so aya 2 plays; 5 s more gives 11 s, in [10, 15), so aya
        // 3 plays.
        assertPlayingAya(sura, 6_000, 2);
        assertPlayingAya(sura, 5_000, 3);

        // The next button moves the recitation to 113, and the title follows the chapter.
        tap(sura.playerNextButton);
        await("sura 113 playing", () -> service.getCurrentChapter() == 113 && service.isPlayingMode(AudioPlayService.PlayMode.SURA));
        assertEquals("Al-Falaq", ((TextView) sura.getTitleBar().findViewById(R.id.base_title_text)).getText().toString());
        // 13 s into 113 falls in [12, 16), so aya 4 plays.
        assertPlayingAya(sura, 13_000, 4);

        // A second tap on the play button pauses, and the icon changes to ic_play_pause.
        tap(sura.playerPlayButton);
        await("paused", () -> !service.isPlayingMode(AudioPlayService.PlayMode.SURA));
        assertEquals(R.drawable.ic_play_pause, shadowOf(((ImageView) sura.playerPlayButton).getDrawable()).getCreatedFromResId());
    }

    /**
     * Lets the recitation run on by ms, then the aya that the list marks as playing (the row of the
     * view model's current aya gets the playing background) must be the given one.
     */
    static void assertPlayingAya(SuraActivity sura, long ms, int aya) {
        // idleFor advances the main looper's clock by ms and runs whatever falls due, which moves
        // playback on; await then polls for the current aya.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        await("aya " + aya + " playing", () -> sura.viewModel.getCurrentAya() == aya);
    }
}
