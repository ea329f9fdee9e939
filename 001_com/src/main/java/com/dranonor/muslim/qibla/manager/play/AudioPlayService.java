/*
 * Runs as a bound service that plays the audio of a Quran chapter through one AudioPlayer. Clients
 * bind through ServiceBinder and register PlayStateListener callbacks, and the player's single
 * listener fans every event out to them. playChapter picks the audio source in a fixed order: the
 * URL already held for the same chapter, then the cache proxy, then a local file, and finally a
 * URL fetched from FirebaseDownloader2 and passed through the cache proxy. onProgress tracks the
 * position and repeats each verse as often as the repeat setting asks. Listening time is summed
 * between play and pause or completion and sent to Analytics, and on destroy the verse reached is
 * saved as a remark.
 */
package com.dranonor.muslim.qibla.manager.play;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.almelia.business.entity.QuranActionModel;
import com.dranonor.muslim.qibla.audio.AudioInfo;
import com.dranonor.muslim.qibla.audio.AudioPlayer;
import com.muslim.prayertimes.qibla.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Analytics;
import unnamed.AppSettings;
import unnamed.AudioCacheListener;
import unnamed.AudioCacheManager;
import unnamed.AudioPlayContract;
import unnamed.DebugLog;
import unnamed.FirebaseDownloader2;
import unnamed.QuranActionRepository;
import unnamed.QuranDataManager;
import unnamed.QuranInfo;
import unnamed.ToastUtils;

public class AudioPlayService extends Service implements AudioCacheListener, AudioPlayContract {

    /**
     * Of these modes, only SURA is ever set by this class, in playChapter.
     */
    public enum PlayMode {
        SURA,
        NAME99,
        ADAHA
    }

    /**
     * Returned from onBind, so that clients in the same process can reach this service instance
     * directly.
     */
    public ServiceBinder binder = new ServiceBinder();
    public Context context;
    /**
     * The sura being played: group is the chapter, order the verse, count the plays of the verse,
     * url the source, title the reciter.
     */
    public AudioInfo playInfo;
    public StopReceiver stopReceiver = new StopReceiver();
    public AudioPlayer player;
    /**
     * Static so that isPlaying can be read without binding. It is set to true in onPlaying and
     * back to false in onPaused and onComplete.
     */
    public static boolean playing;
    /**
     * Holds the wall-clock time in ms at which the current playing span began. A value of 0 means
     * no span is running, so pause and completion add nothing.
     */
    public long startTime;
    /**
     * Counts the ms of listening not yet reported. reportPlayDuration sets it back to 0 after
     * sending.
     */
    public long playedDuration;
    /**
     * Holds the client listeners. Adding and removing go through synchronized methods on a
     * synchronized wrapper.
     */
    public List<AudioPlayer.PlayStateListener> callbacks = Collections.synchronizedList(new ArrayList<AudioPlayer.PlayStateListener>());
    /**
     * Created with the service, so it is bound to the main thread's looper, and progress reaches
     * listeners through it.
     */
    public Handler handler = new Handler();
    /**
     * Stays true while playChapter is resolving a source, and onProgress ignores ticks during that
     * time so an old position cannot overwrite the new one.
     */
    public boolean loading = false;

    public synchronized void addAudioPlayerCallbackListener(AudioPlayer.PlayStateListener l) {
        // Adding a listener that is already registered has no effect, so no client gets the same
        // event twice.
        if (!callbacks.contains(l)) {
            callbacks.add(l);
        }
    }

    public final void reportPlayDuration() {
        // Sending only a positive total and zeroing it afterwards keeps a span from being reported
        // twice. For example, onPaused reports 30,000 ms, and a later onDestroy then sees 0 and
        // sends nothing.
        if (playedDuration > 0) {
            Analytics.EventBuilder event = Analytics.getInstance().event("e_quran_detail_audio_play_duration");
            event.put("duration", playedDuration);
            event.put("chapter", playInfo == null ? "" : playInfo.getGroup());
            event.send();
            playedDuration = 0;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dranonor.muslim.qibla.PLAYER_STOP");
        // From Android 13 a receiver of the app's own broadcasts must say it is not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stopReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stopReceiver, filter);
        }
        // The player and its listener are set up once per service, after the stop receiver is
        // registered.
        initPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The aya reached is kept as recently read; a position of 0 (an unstarted chapter) leaves
        // none.
        if (playInfo != null &&playInfo.getPosition() >0) {
            // The stored position in ms is turned into a verse index with getAyaForTime before it
            // is saved.
            QuranActionRepository.saveRemark(new QuranActionModel(playInfo.getGroup(), QuranDataManager.getInstance(this).getAyaForTime(this, playInfo.getGroup(), playInfo.getPosition())));
        }
        if (stopReceiver != null) {
            unregisterReceiver(stopReceiver);
        }
        player.release();
        callbacks.clear();
        AudioCacheManager.getInstance().unregisterCacheListener(this, this);
        // The duration report runs last, so a span added by the final pause is still sent.
        reportPlayDuration();
    }

    public final void initPlayer() {
        player = new AudioPlayer(context);
        // This one listener is the only channel from the player. Each callback updates playInfo or
        // the timing state first and then forwards the event to every registered client.
        player.setOnPlayStateListener(new AudioPlayer.PlayStateListener() {
            @Override
            public void onPrepared2(int duration) {
                // The duration is kept in playInfo so that getDuration can answer without asking
                // the player.
                playInfo.setDuration(duration);
                for (AudioPlayer.PlayStateListener l : callbacks) {
                    l.onPrepared2(duration);
                }
            }

            @Override
            public void onComplete() {
                // Closes the running span. For example, play starting at 10,000 ms and completing
                // at 70,000 ms adds 60,000 ms, and the total is then reported.
                if (startTime != 0) {
                    playedDuration += (System.currentTimeMillis() - startTime);
                    startTime = 0;
                }
                reportPlayDuration();
                for (AudioPlayer.PlayStateListener l : callbacks) {
                    l.onComplete();
                }
                playing = false;
            }

            @Override
            public void onInitialize() {
                for (AudioPlayer.PlayStateListener l : callbacks) {
                    l.onInitialize();
                }
            }

            @Override
            public void onPaused() {
                if (startTime != 0) {
                    playedDuration += (System.currentTimeMillis() - startTime);
                    startTime = 0;
                }
                reportPlayDuration();
                for (AudioPlayer.PlayStateListener l : callbacks) {
                    l.onPaused();
                }
                playing = false;
            }

            @Override
            public void onBufferProgress(int back) {
                playInfo.setBufferProgress(back);
                for (AudioPlayer.PlayStateListener l : callbacks) {
                    l.onBufferProgress(back);
                }
            }

            @Override
            public void onPlaying() {
                // Opens a new span, which onPaused or onComplete later adds to playedDuration.
                startTime = System.currentTimeMillis();
                Analytics.EventBuilder event = Analytics.getInstance().event("e_quran_detail_audio_start_playing");
                event.put("chapter", playInfo.getGroup());
                event.put("recitation", playInfo.getTitle());
                event.send();
                for (AudioPlayer.PlayStateListener l : callbacks) {
                    l.onPlaying();
                }
                playing = true;
            }

            @Override
            public void onProgress(final int total, final int current) {
                // Ticks that arrive during a chapter switch are ignored entirely, leaving
                // position, repeat count and listeners untouched.
                if (loading) {
                    return;
                }
                // The position is held in ms and is the value that onDestroy and stopPlayback
                // convert back into a verse.
                playInfo.setPosition(current);
                if (PlayMode.SURA == playInfo.getService()) {
                    int loopCount = AppSettings.getInstance().getRepeatJuzMethodPosition();
                    // A repeat setting of 0 turns repeating off, and the tick then goes straight
                    // to the listeners.
                    if (loopCount != 0) {
                        int verseIndex = QuranDataManager.getInstance(context).getAyaForTime(context, playInfo.getGroup(), current);
                        playInfo.setOrder(verseIndex);
                        double start = QuranDataManager.getInstance(context).getAyaTimeMillis(context, playInfo.getGroup(), verseIndex);
                        double end;
                        // The last verse of a chapter has no following verse to mark its end, so
                        // the track length serves as that end.
                        if (verseIndex >= QuranInfo.getInstance().getAyaCount(playInfo.getGroup())) {
                            end = total;
                        } else {
                            end = QuranDataManager.getInstance(context).getAyaTimeMillis(context, playInfo.getGroup(), verseIndex + 1);
                        }
                        // In the check below, a verse counts as finished once the position is
                        // within 150 ms of its end. For example, with end = 12,000 a tick at
                        // 11,860 gives 12,010, which is at least 12,000, so it triggers.
                        DebugLog.debug("start=" + start + ",end=" + end  + ",progress=" + (current + 100) + ",PlayCount=" + playInfo.getCount());
                        //补上延时
                        if (current + 100 +50>= end) {
                            // Repeat the current verse until the configured repeat count is reached
                            if (playInfo.getCount() < loopCount) {
                                // The verse plays loopCount + 1 times in all. With loopCount 2,
                                // the count goes 0→1 and 1→2 with a seek back each time, and at 2
                                // playback moves on. The return skips forwarding for the tick that
                                // caused the seek.
                                playInfo.setCount(playInfo.getCount() + 1);
                                player.seekTo((int) start);
                                return;
                            } else {
                                // Playback jumps 100 ms into the next verse so the same boundary
                                // does not trigger again, and the count resets for the new verse.
                                player.seekTo((int) end + 100);
                                playInfo.setCount(0);
                            }
                        }
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (AudioPlayer.PlayStateListener l : callbacks) {
                            l.onProgress(total, current);
                        }
                    }
                });
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public synchronized void removeAudioPlayerCallbackListener(AudioPlayer.PlayStateListener l) {
        if (callbacks.contains(l)) {
            callbacks.remove(l);
        }
    }

    /**
     * Clearing the URL keeps playChapter off its same-chapter shortcut, so the source is resolved
     * again. If a sura is playing, it is paused and reloaded at the verse reached without starting
     * playback.
     */
    public void stopPlayback() {
        if (playInfo != null) {
            playInfo.setUrl((String) null);
        }
        if (isPlayingMode(PlayMode.SURA)) {
            player.pause();
            playChapter(playInfo.getGroup(), QuranDataManager.getInstance(context).getAyaForTime(context, playInfo.getGroup(), playInfo.getPosition()), false);
        }
    }

    public void resume() {
        // Restarts the current source at the player's own position with playback on.
        player.playAt(player.source, player.getPosition(), true);
    }

    public void pause() {
        player.pause();
    }

    /**
     * Stops the sura being played and unloads it; played again, it loads afresh.
     */
    public void reset() {
        player.resetPlayer();
    }

    public AudioInfo getPlayState() {
        return playInfo;
    }

    public static boolean isPlaying() {
        return playing;
    }

    /**
     * The verse argument is a verse index, and needPlay decides whether playback starts once the
     * source is loaded or the audio only waits at that verse.
     */
    public void playChapter(int chapter, int verse, boolean needPlay) {
        loading = true;
        if (playInfo == null) {
            playInfo = new AudioInfo();
        }
        playInfo.setService(PlayMode.SURA);
        int verseBack = 0;
        // Verse 0 starts the chapter at 0 ms.
        if (verse == 0) {
            verseBack = 0;
        } else {
            // The verse index is turned into a start time in ms within the chapter's audio.
            verseBack = QuranDataManager.getInstance(context).getAyaTimeMillis(context, chapter, verse);
        }
        // For the same chapter with a known source, the player only reloads it at the new verse
        // time, with no cache lookup and no download.
        if (playInfo.getGroup() == chapter && !TextUtils.isEmpty(playInfo.getUrl())) {
            playFile(playInfo.getUrl(), verseBack, needPlay);
            loading = false;
            return;
        }
        // For a new chapter, every per-chapter field is reset. The URL stays null until one of the
        // sources below supplies it.
        String recitation = AppSettings.getInstance().getAudioRecitation();
        playInfo.setGroup(chapter);
        playInfo.setBufferProgress(0);
        playInfo.setCount(0);
        playInfo.setPosition(verseBack);
        playInfo.setOrder(verse);
        playInfo.setUrl((String) null);
        playInfo.setTitle(recitation);
        // The old chapter is paused while the new source is being resolved, so it does not keep
        // playing underneath.
        player.pause();
        if (AudioCacheManager.getInstance().isCached(getApplicationContext(), playInfo.getGroup(), recitation)) {
            String cacheFile = AudioCacheManager.getInstance().getChapterProxyUrl(this, playInfo.getGroup(), recitation, this);
            playInfo.setUrl(cacheFile);
            playFile(cacheFile, verseBack, needPlay);
            loading = false;
        } else {
            // onInitialize tells clients that loading has begun before the slower file check and
            // the network fetch.
            if (callbacks != null) {
                for (AudioPlayer.PlayStateListener l : callbacks) {
                    l.onInitialize();
                }
            }
            // The local file is looked up by chapter and reciter, so changing the reciter leads to
            // a different file.
            File file = QuranDataManager.getAyaAudioFile(playInfo.getGroup(), playInfo.getTitle());
            if (file.exists()) {
                playInfo.setUrl(file.getAbsolutePath());
                playFile(file.getAbsolutePath(), verseBack, needPlay);
                loading = false;
            } else {
                Analytics.EventBuilder event = Analytics.getInstance().event("e_quran_detail_audio_request_url");
                event.put("chapter", playInfo.getGroup());
                event.put("recitation", recitation);
                event.send();
                // The anonymous listener below can only read effectively final locals, so the
                // start time is copied here.
                int finalVerseBack = verseBack;
                // The sura's place in the audio storage is resolved to an address to stream from.
                String url = QuranDataManager.getSuraAudioPath(playInfo.getGroup(), playInfo.getTitle());
                // Records the chapter at the time of the request. If the user switches from
                // chapter 2 to chapter 3 before the answer arrives, the answer for 2 is dropped in
                // onSuccess.
                final Object what = playInfo.getGroup();
                FirebaseDownloader2.getInstance().fetchUrl(url, new FirebaseDownloader2.DownloadListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Analytics.EventBuilder event = Analytics.getInstance().event("e_quran_detail_audio_request_failed");
                        event.put("chapter", playInfo.getGroup());
                        event.put("recitation", playInfo.getTitle());
                        event.send();
                        ToastUtils.show(context, R.string.tips_request_failed, Toast.LENGTH_LONG);
                        // Nothing plays, so the loading state ends.
                        loading = false;
                        for (AudioPlayer.PlayStateListener l : callbacks) {
                            l.onPaused();
                        }
                    }

                    @Override
                    public void onSuccess(Object resultUrl) {
                        if ((int) what != playInfo.getGroup()) {
                            return;
                        }
                        String result = (String) resultUrl;
                        String cacheFile = "";
                        // Clients are told loading continues if the cache manager is still
                        // fetching this address.
                        notifyCached(result);
                        cacheFile = AudioCacheManager.getInstance().getProxyUrl(AudioPlayService.this, result, AudioPlayService.this);
                        playInfo.setUrl(cacheFile);
                        Analytics.EventBuilder event = Analytics.getInstance().event("e_quran_detail_audio_request_playing");
                        event.put("chapter", playInfo.getGroup());
                        event.put("recitation", playInfo.getTitle());
                        event.send();
                        playFile(cacheFile, finalVerseBack, needPlay);
                        loading = false;
                    }

                });

            }
        }


    }

    public final void playFile(String fileName, int verse, boolean needPlay) {
        player.playAt(fileName, verse, needPlay);
    }

    /**
     * Sends onInitialize only while the cache manager reports the path as still loading, so
     * clients can show a loading state.
     */
    public final void notifyCached(String path) {
        if (AudioCacheManager.getInstance().isLoading(this, path)) {
            if (callbacks != null) {
                for (AudioPlayer.PlayStateListener l : callbacks) {
                    l.onInitialize();
                }
            }
        }
    }

    public void seekTo(int time) {
        player.seekTo(time);
    }

    /**
     * Returns true only when both the mode matches and the player is actually playing, so a paused
     * sura gives false.
     */
    public boolean isPlayingMode(PlayMode sura) {

        if (playInfo != null && sura == playInfo.getService()) {
            if (player!= null && player.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the current verse index that onProgress keeps updated, and 0 when no chapter has
     * been set.
     */
    public int getVerseCount() {
        return playInfo != null ? playInfo.getOrder() : 0;
    }

    public int getCurrentChapter() {
        return playInfo != null ? playInfo.getGroup() : 0;
    }

    public int getDuration() {
        return playInfo != null ? playInfo.getDuration() : 0;
    }

    public int getPosition() {
        return playInfo != null ? playInfo.getPosition() : 0;
    }

    /**
     * True until a chapter is given to play.
     */
    public boolean isStopped() {
        return playInfo == null;
    }

    @Override
    public void onFileDownloaded(File file, String url, int taskId) {
        // Only a finished download whose URL matches the current source notifies the clients.
        if (url.equals(playInfo.getUrl())) {
            for (AudioPlayer.PlayStateListener l : callbacks) {
                l.onInitialize();
            }
        }
    }

    public class ServiceBinder extends Binder {
        public AudioPlayService getService() {
            return AudioPlayService.this;
        }
    }

    public static class MediaControlReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Handles the stop action registered in onCreate, matching it without regard to case. It
     * pauses playback only when a sura is playing, and otherwise does nothing.
     */
    public class StopReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equalsIgnoreCase(
                    "com.dranonor.muslim.qibla.PLAYER_STOP")) {
                if (isPlayingMode(PlayMode.SURA)) {
                    player.pause();
                }
            }
        }
    }
}
