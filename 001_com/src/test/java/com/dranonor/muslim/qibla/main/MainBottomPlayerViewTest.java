package com.dranonor.muslim.qibla.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dranonor.muslim.qibla.manager.play.AudioPlayService;
import com.muslim.prayertimes.qibla.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.AppSettings;
import unnamed.QuranDataManager;

/** The Quran mini player bar on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainBottomPlayerViewTest {

    private AudioPlayService service;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws IOException {
        MainLaunch.reset(MainLaunch.makkah(), false);
        // Kept so tests can drive playback directly and destroy the service afterwards.
        service = MainLaunch.bindAudioService();
        // Al-Fatihah downloaded for the chosen reciter, as the downloads screen leaves it.
        File file = QuranDataManager.getAyaAudioFile(1, AppSettings.getInstance().getAudioRecitation());
        // Only the file's existence matters. The shadowed media player reads no bytes and takes
        // its duration from the registered MediaInfo.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[16]);
        }
        // A 50,000 ms (50 s) track with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(50_000, 0));
        controller = MainLaunch.launch();
    }

    @After
    public void tearDown() {
        // Destroys the service so its playback state does not carry into the next test.
        service.onDestroy();
    }

    /** Sura playback started elsewhere (the sura screen) while the main screen was behind it. */
    private void playFatihaAndComeBack() {
        // The main screen goes to the background first, so playback starts while it is behind, as
        // from the sura screen.
        controller.pause().stop();
        service.playChapter(1, 0, true);
        MainLaunch.idle();
        assertTrue(service.isPlayingMode(AudioPlayService.PlayMode.SURA));
        controller.restart().start().resume();
        MainLaunch.idle();
    }

    /** The bar is hidden until the Quran audio plays, then shows the sura being played. */
    @Test
    public void barHiddenUntilQuranAudioPlays() {
        MainActivity main = controller.get();
        View bar = main.findViewById(R.id.play_layout);
        assertEquals(View.GONE, bar.getVisibility());

        playFatihaAndComeBack();
        assertEquals(View.VISIBLE, bar.getVisibility());
        String chapter = main.bottomPlayerView.tvChapter.getText().toString();
        assertTrue(chapter, chapter.contains(QuranDataManager.getInstance(main).getChapter(1).getChapterName(main)));
    }

    /**
     * Paused from its own play button, the bar is still there to resume from when the main screen
     * comes back; an hour-long sura's time reads in minutes.
     */
    @Test
    public void pausedFromTheBarItStaysWithItsTimes() {
        File file = QuranDataManager.getAyaAudioFile(1, AppSettings.getInstance().getAudioRecitation());
        // This replaces setUp's info: 3,690,000 ms is 61 min 30 s, shown as "61:30" with minutes
        // not rolled into hours.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(3_690_000, 0));
        MainActivity main = controller.get();
        playFatihaAndComeBack();
        assertEquals("61:30", main.bottomPlayerView.tvDuration.getText().toString());

        main.findViewById(R.id.iv_play).performClick();
        MainLaunch.idle();
        assertFalse(AudioPlayService.isPlaying());
        // A full background and foreground cycle while paused.
        controller.pause().stop().restart().start().resume();
        MainLaunch.idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.play_layout).getVisibility());
    }

    /** The bar's icons leave its time texts free under a one-line title (real text metrics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void iconsLeaveTheTimesFree() {
        MainActivity main = controller.get();
        playFatihaAndComeBack();
        // A fixed one-line title, so the layout does not depend on the chapter name's language.
        main.bottomPlayerView.tvChapter.setText("Al-Fatihah");
        View root = main.getWindow().getDecorView();
        // Measures and lays out the whole window again at its current size, so positions reflect
        // the new title.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        int icons = main.findViewById(R.id.iv_main_play_close).getBottom();
        // Each time text's top is at or below the bottom of the icons, so the two do not overlap.
        assertTrue(main.findViewById(R.id.tv_duration).getTop() >= icons);
        assertTrue(main.findViewById(R.id.tv_positiion).getTop() >= icons);
    }

    /** Closing the bar hides it and stops the audio service. */
    @Test
    public void closeHidesBarAndStopsService() {
        MainActivity main = controller.get();
        playFatihaAndComeBack();
        main.findViewById(R.id.iv_main_play_close).performClick();
        MainLaunch.idle();

        assertEquals(View.GONE, main.findViewById(R.id.play_layout).getVisibility());
        // The shadow application records stopService calls; the next one must target the audio
        // service.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(AudioPlayService.class.getName(), stopped.getComponent().getClassName());
    }
}
