/*
 * Drives AudioPlayService under Robolectric with local audio for sura 112 and a timecode file
 * whose aya boundaries the assertions read at 0, 5, 10 and 15 seconds. Each test starts
 * playChapter and lets the main looper run for set times. It then checks one of these: the play
 * mode, the position, the repeat count, the saved place, the buffer callbacks or the failure
 * toast. Setup writes the timings before choosing the reciter and resetting the manager's aya
 * timings, and teardown puts the default reciter back.
 */
package com.dranonor.muslim.qibla.manager.play;

import static com.dranonor.muslim.qibla.quran.QuranTestSupport.RECITER;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.await;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.bindAudioService;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.clearMyQuran;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.defaultReciter;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.localAudio;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.openSura;
import static com.dranonor.muslim.qibla.quran.QuranTestSupport.writeTimings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;

import com.almelia.business.entity.QuranActionModel;
import com.dranonor.muslim.qibla.audio.AudioPlayer;
import com.dranonor.muslim.qibla.audio.AudioViewController;
import com.muslim.prayertimes.qibla.app.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppSettings;
import unnamed.QuranActionRepository;
import unnamed.QuranDataManager;

/**
 * The recitation service's rules: repeating an aya, keeping the aya reached, another sura opened,
 * the buffering of its source, a sura that cannot be had.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reciterWithTimings() {
        // Sura 112 gets aya start times 0, 5, 10 and 15; the assertions treat them as seconds, so
        // aya 1 spans 0 to 5 000 ms and aya 2 begins at 5 000 ms.
        writeTimings(QuranDataManager.getTimecodeFile(RECITER), Map.of(112, new double[]{0, 5, 10, 15}));
        AppSettings.getInstance().setAudioRecitation(RECITER);
        // Comes after the file is written and the reciter is set, so the reset happens once both
        // are in place.
        QuranDataManager.getInstance(app).resetAyaTimings(app);
        // Empties the saved places so the first remark read at the end of a test belongs to that
        // test.
        clearMyQuran();
    }

    @After
    public void firstStartAudioSettings() {
        // Undoes the reciter chosen in setup so later tests start from the default audio settings.
        defaultReciter();
    }

    @Test
    public void repeatPlaysAnAyaAgainThenGoesOnAndTheAyaReachedIsKept() {
        localAudio(112, RECITER, 20_000);
        // With this repeat setting the assertions expect each aya to be played twice: the play
        // count is 1 while aya 1 repeats and back to 0 once playback moves into aya 2.
        AppSettings.getInstance().setRepeatJuzMethodPosition(1);
        AudioPlayService service = Robolectric.setupService(AudioPlayService.class);
        service.playChapter(112, 1, true);
        await("playing", () -> service.isPlayingMode(AudioPlayService.PlayMode.SURA));

        // Near the end of aya 1 it goes back to its start, counting the play...
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_900));
        await("aya 1 again", () -> service.getPlayState().getCount() == 1 && service.getPosition() < 1_000);
        // ...and the second time on into aya 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_900));
        await("aya 2", () -> service.getPlayState().getCount() == 0 && service.getPosition() > 5_000);
        // A position past 5 000 ms maps to aya 2 under the timings written in setup.
        assertEquals(2, QuranDataManager.getInstance(app).getAyaForTime(app, 112, service.getPosition()));

        // Destroying the service stores the aya reached, here sura 112 aya 2, as the newest
        // remark.
        service.onDestroy();
        assertEquals(new QuranActionModel(112, 2), QuranActionRepository.getRemarks().get(0));
    }

    @Test
    public void aSuraOpenedWhileAnotherIsRecitedResetsThePlayer() {
        localAudio(112, RECITER, 20_000);
        AudioPlayService service = bindAudioService();
        service.playChapter(112, 1, true);
        await("playing", () -> service.isPlayingMode(AudioPlayService.PlayMode.SURA));
        // Three seconds in, playback is still inside aya 1, so a player that had only been paused
        // would report a nonzero position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_000));

        openSura(113);
        assertFalse(service.isPlayingMode(AudioPlayService.PlayMode.SURA));
        // Reset, where a pause would keep the place reached.
        assertEquals(0, service.player.getPosition());
    }

    /** Another reciter chosen while a sura plays (the sura screen's audio settings). */
    @Test
    public void aSuraReloadedForAnotherReciterGoesOnFromTheAyaReached() {
        localAudio(112, RECITER, 20_000);
        AudioPlayService service = bindAudioService();
        service.playChapter(112, 1, true);
        await("playing", () -> service.isPlayingMode(AudioPlayService.PlayMode.SURA));
        // After 7 000 ms playback is inside aya 2, which runs from 5 000 to 10 000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7_000));
        await("aya 2", () -> service.getPosition() > 5_000);

        service.stopPlayback();
        assertEquals(2, service.getPlayState().getOrder());
        // The position drops from about 7 000 ms to 5 000, the start of aya 2, so the sura for the
        // new reciter goes on from the beginning of the aya reached.
        assertEquals(5_000, service.getPosition());
    }

    @Test
    public void bufferProgressOfTheSourceReachesTheListeners() {
        MediaPlayer[] created = new MediaPlayer[1];
        // Set before the service exists, so the MediaPlayer that the service creates is captured.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        AudioPlayService service = Robolectric.setupService(AudioPlayService.class);
        int[] buffered = {-1};
        // Registered before playChapter so that no buffer update is missed.
        service.addAudioPlayerCallbackListener(new AudioViewController() {
            @Override
            public void onBufferProgress(int percent) {
                buffered[0] = percent;
            }
        });
        localAudio(112, RECITER, 20_000);
        service.playChapter(112, 1, true);
        // Reads the framework MediaPlayer's private listener field by reflection, so that a buffer
        // update can be fed in the way the player would report one.
        MediaPlayer.OnBufferingUpdateListener loading = ReflectionHelpers.getField(created[0], "mOnBufferingUpdateListener");
        loading.onBufferingUpdate(created[0], 40);
        // The 40 percent reaches the registered controller unchanged.
        assertEquals(40, buffered[0]);
    }

    @Test
    public void aSuraNeitherOnTheDeviceNorInStorageEndsInRequestFailed() throws Exception {
        // An empty temporary directory is used as the storage location, so sura 114 can be found
        // neither on the device nor in storage.
        File storage = Files.createTempDirectory("storage").toFile();
        String before = System.getProperty("firebase.storage.dir");
        System.setProperty("firebase.storage.dir", storage.getPath());
        try {
            AudioPlayService service = Robolectric.setupService(AudioPlayService.class);
            boolean[] paused = {false};
            // Only onPaused records anything; the failure path is expected to end with a pause
            // callback.
            service.addAudioPlayerCallbackListener(new AudioPlayer.PlayStateListener() {
                @Override
                public void onPaused() {
                    paused[0] = true;
                }

                @Override
                public void onPrepared2(int duration) {
                }

                @Override
                public void onPlaying() {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onProgress(int duration, int progress) {
                }
            });
            service.playChapter(114, 1, true);
            await("the failure", () -> paused[0]);
            assertEquals(app.getString(R.string.tips_request_failed), ShadowToast.getTextOfLatestToast());
            // After the failure the service is neither loading nor in sura mode.
            assertFalse(service.isLoading());
            assertFalse(service.isPlayingMode(AudioPlayService.PlayMode.SURA));
        } finally {
            // System.setProperty rejects a null value, so a property that was absent before the
            // test is cleared instead of restored.
            if (before == null) {
                System.clearProperty("firebase.storage.dir");
            } else {
                System.setProperty("firebase.storage.dir", before);
            }
        }
    }
}
