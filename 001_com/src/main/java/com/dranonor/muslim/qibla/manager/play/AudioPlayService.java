package com.dranonor.muslim.qibla.manager.play;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.almelia.business.entity.QuranActionModel;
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
import unnamed.AudioPlayer;
import unnamed.BasePlayer;
import unnamed.Logger;
import unnamed.PlayInfo;
import unnamed.QuranActionManager;
import unnamed.QuranAudioHelper;
import unnamed.QuranInfo;
import unnamed.RequestHelper;
import unnamed.ToastUtils;

/**
 * Bound service that owns the AudioPlayer. It forwards player state to every registered callback,
 * handles verse repeat in sura mode, and reports listened time.
 */
public class AudioPlayService extends Service implements AudioCacheListener, AudioPlayContract {

    public enum PlayMode {
        SURA,
        NAME99,
        ADAHA
    }

    public ServiceBinder binder = new ServiceBinder();
    public Context context;
    public PlayInfo playInfo;
    public StopReceiver stopReceiver = new StopReceiver();
    public AudioPlayer player;
    /**
     * This is static so isPlaying works without binding. It is set true in onStarted and false in
     * onPaused and onCompleted.
     */
    public static boolean playing;
    public long startTime;
    public long playedDuration;
    public List<BasePlayer.OnPlayStateListener> callbacks = Collections.synchronizedList(new ArrayList<BasePlayer.OnPlayStateListener>());
    public Handler handler = new Handler();
    /**
     * This is true while playChapter is resolving a source; onProgress ignores ticks during that
     * time.
     */
    public boolean loading = false;

    public synchronized void addAudioPlayerCallbackListener(BasePlayer.OnPlayStateListener l) {
        if (!callbacks.contains(l)) {
            callbacks.add(l);
        }
    }

    public final void reportPlayDuration() {
        // Only a non-zero total is reported. It is reset to 0 so a later onDestroy does not send
        // the same time twice.
        if (playedDuration > 0) {
            Analytics.EventBuilder event = Analytics.getInstance().event("e_quran_detail_audio_play_duration");
            event.put("duration", playedDuration);
            event.put("chapter", playInfo == null ? "" : playInfo.getChapter());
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
        registerReceiver(stopReceiver, filter);
        initPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A position is saved only when it is past 0, so an unstarted chapter leaves no resume
        // point.
        if (playInfo != null &&playInfo.getPosition() >0) {
            QuranActionManager.getInstance().saveAudioAction(new QuranActionModel(playInfo.getChapter(), playInfo.getPosition()));
        }
        if (stopReceiver != null) {
            unregisterReceiver(stopReceiver);
        }
        player.release();
        callbacks.clear();
        AudioCacheManager.getInstance().unregisterCacheListener(this, this);
        reportPlayDuration();
    }

    public final void initPlayer() {
        player = new AudioPlayer(context);
        player.setOnPlayStateListener(new BasePlayer.OnPlayStateListener() {
            @Override
            public void onPrepared(int current, int duration, boolean islongContent,
                               Object playObject) {
                for (BasePlayer.OnPlayStateListener l : callbacks) {
                    l.onPrepared(current, duration, islongContent, playObject);
                }
            }

            @Override
            public void onCompleted() {
                // A startTime of 0 means no segment is running. The guard stops a pause with no
                // prior start from adding the whole epoch time.
                if (startTime != 0) {
                    playedDuration += (System.currentTimeMillis() - startTime);
                    startTime = 0;
                }
                reportPlayDuration();
                for (BasePlayer.OnPlayStateListener l : callbacks) {
                    l.onCompleted();
                }
                playing = false;
            }

            @Override
            public void onLoading() {
                for (BasePlayer.OnPlayStateListener l : callbacks) {
                    l.onLoading();
                }
            }

            @Override
            public void onPaused() {
                if (startTime != 0) {
                    playedDuration += (System.currentTimeMillis() - startTime);
                    startTime = 0;
                }
                reportPlayDuration();
                for (BasePlayer.OnPlayStateListener l : callbacks) {
                    l.onPaused();
                }
                playing = false;
            }

            @Override
            public void onBufferProgress(int back) {
                playInfo.setBufferProgress(back);
                for (BasePlayer.OnPlayStateListener l : callbacks) {
                    l.onBufferProgress(back);
                }
            }

            @Override
            public void onStarted() {
                startTime = System.currentTimeMillis();
                Analytics.EventBuilder event = Analytics.getInstance().event("e_quran_detail_audio_start_playing");
                event.put("chapter", playInfo.getChapter());
                event.put("recitation", playInfo.getRecitation());
                event.send();
                for (BasePlayer.OnPlayStateListener l : callbacks) {
                    l.onStarted();
                }
                playing = true;
            }

            @Override
            public void onProgress(final int total, final int current) {
                // Ticks arriving while loading are dropped so the old file's position is not
                // written into the new chapter.
                if (loading) {
                    return;
                }
                playInfo.setPosition(current);
                if (PlayMode.SURA == playInfo.getMode()) {
                    int loopCount = AppSettings.getInstance().getRepeatJuzMethodPosition();
                    // A repeat count of 0 turns verse looping off.
                    if (loopCount != 0) {
                        int verseIndex = QuranAudioHelper.getInstance(context).getVerseAtPosition(context, playInfo.getChapter(), current);
                        playInfo.setVerse(verseIndex);
                        double start = QuranAudioHelper.getInstance(context).getVersePosition(context, playInfo.getChapter(), verseIndex);
                        double end;
                        if (verseIndex >= QuranInfo.getInstance().getVerseCount(playInfo.getChapter())) {
                            end = playInfo.getVerse();
                        } else {
                            end = QuranAudioHelper.getInstance(context).getVersePosition(context, playInfo.getChapter(), verseIndex + 1);
                        }
                        Logger.debug("start=" + start + ",end=" + end  + ",progress=" + (current + 100) + ",PlayCount=" + playInfo.getPlayCount());
                        //补上延时
                        if (current + 100 +50>= end) {
                            // Repeat the current verse until the configured repeat count is reached
                            if (playInfo.getPlayCount() < loopCount) {
                                playInfo.setPlayCount(playInfo.getPlayCount() + 1);
                                // The return skips the progress notification for this tick, since
                                // playback has moved back to the verse start.
                                player.jumpTo((int) start);
                                return;
                            } else {
                                // Once the repeats are used up, playback jumps 100 ms past the
                                // verse end into the next verse and the counter restarts.
                                player.jumpTo((int) end + 100);
                                playInfo.setPlayCount(0);
                            }
                        }
                    }
                }
                // Listeners are notified through the handler, which is bound to the thread that
                // created the service.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (BasePlayer.OnPlayStateListener l : callbacks) {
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

    public synchronized void removeAudioPlayerCallbackListener(BasePlayer.OnPlayStateListener l) {
        if (callbacks.contains(l)) {
            callbacks.remove(l);
        }
    }

    public void stopPlayback() {
        if (playInfo != null) {
            // Clearing the path makes the playChapter call below reload the source instead of
            // reusing it.
            playInfo.setPath((String) null);
        }
        if (isPlayingMode(PlayMode.SURA)) {
            player.pause();
            playChapter(playInfo.getChapter(), playInfo.getPosition(), false);
        }
    }

    public void resume() {
        player.resume();
    }

    public void pause() {
        player.pause();
    }

    public PlayInfo getPlayState() {
        return playInfo;
    }

    public static boolean isPlaying() {
        return playing;
    }

    public void playChapter(int chapter, int verse, boolean needPlay) {
        loading = true;
        if (playInfo == null) {
            playInfo = new PlayInfo();
        }
        playInfo.setMode(PlayMode.SURA);
        int verseBack = 0;
        // Verse 0 maps to -1, which is passed to the player as the start position.
        if (verse == 0) {
            verseBack = -1;
        } else {
            verseBack = QuranAudioHelper.getInstance(context).getVersePosition(context, chapter, verse);
        }
        // When the chapter is unchanged and its source is known, playback reuses it without
        // touching the cache or network.
        if (playInfo.getChapter() == chapter && !TextUtils.isEmpty(playInfo.getPath())) {
            playFile(playInfo.getPath(), verseBack, needPlay);
            loading = false;
            return;
        }
        String recitation = AppSettings.getInstance().getAudioRecitation();
        playInfo.setChapter(chapter);
        playInfo.setBufferProgress(0);
        playInfo.setPlayCount(0);
        playInfo.setPosition(verseBack);
        playInfo.setVerse(verse);
        playInfo.setPath((String) null);
        playInfo.setRecitation(recitation);
        // The current audio is paused before switching sources, so it cannot keep playing during a
        // network request.
        player.pause();
        // Sources are tried in order: the cache proxy, then a downloaded file, then a network
        // request.
        if (AudioCacheManager.getInstance().isCached(getApplicationContext(), playInfo.getChapter(), recitation)) {
            String cacheFile = AudioCacheManager.getInstance().getChapterProxyUrl(this, playInfo.getChapter(), recitation, this);
            playInfo.setPath(cacheFile);
            playFile(cacheFile, verseBack, needPlay);
            loading = false;
        } else {
            if (callbacks != null) {
                for (BasePlayer.OnPlayStateListener l : callbacks) {
                    l.onLoading();
                }
            }
            File file = QuranAudioHelper.getAudioFile(playInfo.getChapter(), playInfo.getRecitation());
            if (file.exists()) {
                playInfo.setPath(file.getAbsolutePath());
                playFile(file.getAbsolutePath(), verseBack, needPlay);
                loading = false;
            } else {
                Analytics.EventBuilder event = Analytics.getInstance().event("e_quran_detail_audio_request_url");
                event.put("chapter", playInfo.getChapter());
                event.put("recitation", recitation);
                event.send();
                // This effectively-final copy lets the callback capture the start position.
                int finalVerseBack = verseBack;
                String url = QuranAudioHelper.getInstance(this).
                        getAudioUrl(playInfo.getChapter(), playInfo.getRecitation());
                RequestHelper.getInstance().request(playInfo.getChapter(), url, new RequestHelper.Callback<String>() {
                    @Override
                    public void onCancel() {
                        Analytics.EventBuilder event = Analytics.getInstance().event("e_quran_detail_audio_request_failed");
                        event.put("chapter", playInfo.getChapter());
                        event.put("recitation", playInfo.getRecitation());
                        event.send();
                        ToastUtils.show(context, R.string.tips_request_failed, Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onResult(Object what, String result) {
                        // A result for a chapter that is no longer current is dropped, so a late
                        // reply can't override a newer choice.
                        if ((int) what != playInfo.getChapter()) {
                            return;
                        }
                        String cacheFile = "";
                        notifyCached(result);
                        cacheFile = AudioCacheManager.getInstance().getProxyUrl(AudioPlayService.this, result, AudioPlayService.this);
                        playInfo.setPath(cacheFile);
                        Analytics.EventBuilder event = Analytics.getInstance().event("e_quran_detail_audio_request_playing");
                        event.put("chapter", playInfo.getChapter());
                        event.put("recitation", playInfo.getRecitation());
                        event.send();
                        playFile(cacheFile, finalVerseBack, needPlay);
                        loading = false;
                    }

                });

            }
        }


    }

    public final void playFile(String fileName, int verse, boolean needPlay) {
        player.play(fileName, verse, needPlay);
    }

    public final void notifyCached(String path) {
        if (AudioCacheManager.getInstance().isLoading(this, path)) {
            if (callbacks != null) {
                for (BasePlayer.OnPlayStateListener l : callbacks) {
                    l.onLoading();
                }
            }
        }
    }

    public void seekTo(int time) {
        player.seekTo(time);
    }

    public boolean isPlayingMode(PlayMode sura) {

        if (playInfo != null && sura == playInfo.getMode()) {
            if (player!= null && player.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    public int getVerseCount() {
        return playInfo != null ? playInfo.getVerse() : 0;
    }

    public int getCurrentChapter() {
        return playInfo != null ? playInfo.getCurrentChapter() : 0;
    }

    @Override
    public void onFileDownloaded(File file, String url, int taskId) {
        // Only a download of the current path raises a loading state.
        if (url.equals(playInfo.getPath())) {
            for (BasePlayer.OnPlayStateListener l : callbacks) {
                l.onLoading();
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

    public class StopReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equalsIgnoreCase(
                    "com.dranonor.muslim.qibla.PLAYER_STOP")) {
                // The stop broadcast only pauses sura playback that is actually running.
                if (isPlayingMode(PlayMode.SURA)) {
                    player.pause();
                }
            }
        }
    }
}
