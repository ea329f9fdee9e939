/*
 * Keeps the Quran screen's playback state and links it to AudioPlayService. connectService starts
 * and binds the service, and once connected syncWithService registers playerCallback, which relays
 * each player event to the listeners list and sends progress to a background Handler. That handler
 * turns the media position into an aya and publishes it through the progress LiveData, but only
 * while the service plays the chapter on screen. Chapter changes reload content off the main
 * thread through onContentChanged, then call resumeIfPending on the main thread to start any
 * queued playback. disconnect unbinds and stores the reading position through
 * QuranActionRepository.
 */
package com.dranonor.muslim.qibla.quran.viewmodel;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.almelia.base.BaseAndroidViewModel;
import com.almelia.business.entity.QuranActionModel;
import com.dranonor.muslim.qibla.audio.AudioPlayer;
import com.dranonor.muslim.qibla.manager.play.AudioPlayService;
import com.dranonor.muslim.qibla.quran.model.QuranChapterModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppSettings;
import unnamed.DebugLog;
import unnamed.QuranActionRepository;
import unnamed.QuranDataManager;
import unnamed.QuranInfo;

public class BaseQuranViewModel extends BaseAndroidViewModel {
    // 当前显示的章节
    public int currentChapter;
    // 当前播放到的经文位置
    public int currentAya;
    public int page = 1;
    public boolean paused;
    // 播放服务
    public AudioPlayService audioService;
    public boolean bound;
    // 保存要记录的位置
    public int savedAya;
    /**
     * Set when playback should continue after the next content reload; resumeIfPending consumes
     * it.
     */
    public boolean pendingPlay;
    public int selectedAya;
    /**
     * Every player event is fanned out to these listeners by playerCallback; the add and remove
     * methods below keep each listener in it at most once.
     */
    public List<AudioPlayer.PlayStateListener> listeners = Collections.synchronizedList(new ArrayList<>());
    public AudioPlayer.PlayStateListener playerCallback = new AudioPlayer.PlayStateListener() {
        @Override
        public void onComplete() {
            // The base class handles completion (repeat or advance) before listeners hear of it.
            onPlaybackCompleted();
            for (AudioPlayer.PlayStateListener listener : listeners) {
                listener.onComplete();
            }
        }

        @Override
        public void onPrepared2(int audioLength) {
            for (AudioPlayer.PlayStateListener listener : listeners) {
                listener.onPrepared2(audioLength);
            }
        }

        @Override
        public void onPaused() {
            for (AudioPlayer.PlayStateListener listener : listeners) {
                listener.onPaused();
            }
        }

        @Override
        public void onSnapshot(int audioLength, int playProgress, boolean playing, Object key) {

        }

        @Override
        public void onPlaying() {
            for (AudioPlayer.PlayStateListener listener : listeners) {
                listener.onPlaying();
            }
        }

        @Override
        public void onInitialize() {
            for (AudioPlayer.PlayStateListener listener : listeners) {
                listener.onInitialize();
            }
        }

        @Override
        public void onProgress(int audioLength, int playingPosition) {
            // Progress also goes to the background handler, which maps it to an aya.
            sendProgress(audioLength, playingPosition);
            for (AudioPlayer.PlayStateListener listener : listeners) {
                listener.onProgress(audioLength, playingPosition);
            }
        }

    };
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // We've bound to LocalService, cast the IBinder and get LocalService instance
            bound = true;
            AudioPlayService.ServiceBinder localBinder = (AudioPlayService.ServiceBinder) service;
            audioService = localBinder.getService();
            syncWithService();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            bound = false;
        }
    };
    /**
     * Created lazily by their getters; use the getters, since these fields stay null until first
     * requested.
     */
    public MutableLiveData chapterData;
    public MutableLiveData ayahData;
    public MutableLiveData progressData;
    public HandlerThread handlerThread;
    public Handler handler;

    public BaseQuranViewModel(@NonNull Application application) {
        super(application);
    }

    public void onPlaybackCompleted() {
        getProgressLiveData().setValue(0);
        // 播放完成事件
        int mode = AppSettings.getInstance().getPlayAtEndMethod();
        // Mode 1 replays the current chapter from aya 0; playChapter with fullscreen true also
        // resets progress.
        if (mode == 1) {
            // 重复播放当前章节
            playChapter(currentChapter, 0, true);
        } else if (mode == 2) {
            // 播放下一章节
            pendingPlay = true;
            playNextChapter();
        } else {
            // 播放完成
            getProgressLiveData().setValue(0);
        }
    }

    /**
     * bound is cleared first and the callback removed before unbinding. The position is saved
     * whether or not the service has played, so reading alone keeps it too. The service was
     * started with startService, so unbinding alone leaves it running; stop also stops it.
     */
    public void disconnect(Context context, boolean stop) {
        if (bound) {
            bound = false;
            audioService.removeAudioPlayerCallbackListener(playerCallback);
            context.unbindService(serviceConnection);
            savePosition();
            if (stop) {
                // 退出时停止播放
                context.stopService(new Intent(context, AudioPlayService.class));
            }
            // With the service reference gone, isPlayingCurrent returns false and the progress
            // handler ignores later messages.
            audioService = null;
        } else if (!paused) {
            savePosition();
        }
    }

    /**
     * Hook run on a background thread by refreshAsync and playFromAya; subclasses reload their
     * content here.
     */
    public void onContentChanged() {

    }

    public void syncWithService() {
        // 播放服务可能不是当前页面播放的服务，所以要验证
        if (audioService.isPlayingMode(AudioPlayService.PlayMode.SURA)) {
            int selectedChapter = audioService.getCurrentChapter();
            if (currentChapter == 0) {
                currentChapter = selectedChapter;
            }
            // Example: screen shows chapter 2 while the service plays 3, so the service is reset
            // and listeners get a snapshot with playing false for chapter 2.
            if (selectedChapter != currentChapter) {
                audioService.reset();
                for (AudioPlayer.PlayStateListener listener : listeners) {
                    listener.onSnapshot(audioService.getDuration(),
                            audioService.getPosition(), false,
                            currentChapter);
                }
            } else {
                for (AudioPlayer.PlayStateListener listener : listeners) {
                    listener.onSnapshot(audioService.getDuration(),
                            audioService.getPosition(), true,
                            currentChapter);
                }
            }
        }
        audioService.addAudioPlayerCallbackListener(playerCallback);
    }

    public void sendProgress(int mediaLength, int mediaPosition) {
        // arg1 carries the position and arg2 the length; the handler reads only arg1. handler is
        // created by startHandlerThread, so init must run before progress arrives.
        Message.obtain(handler, 0, mediaPosition, mediaLength).sendToTarget();
    }

    public void playAudio() {
        audioService.resume();
    }

    public void pauseAudio() {
        audioService.pause();
    }

    public void seekAudio(int progress) {
        audioService.seekTo(progress);
    }

    public final void playCurrentChapter() {
        // Plays from aya 1 without fullscreen.
        playChapter(currentChapter, 1, false);
    }

    public final void playChapter(int chapter, int aya, boolean fullscreen) {
        if (fullscreen) {
            getProgressLiveData().setValue(0);
        }
        // 要播放的不是当前章节时，先切换并重新加载当前章节
        if (chapter != currentChapter) {
            currentChapter = chapter;
            refreshAsync();
        }
        // When unbound, only the chapter switch happens; no audio starts.
        if (bound && audioService != null) {
            audioService.playChapter(currentChapter, aya, fullscreen);
        }
    }

    public void playCurrent(Context context) {
        if (bound && audioService != null) {
            playCurrentChapter();
        } else {
            // must connect before subscribe book media
            connectService(context);
        }
    }

    public void playFrom(Context context, int chapter, int aya, boolean fullscreen) {
        if (bound && audioService != null) {
            // As in playCurrent, an unbound call only connects and the requested chapter and aya
            // are not kept.
            playChapter(chapter, aya, fullscreen);
        } else {
            // must connect before subscribe book media
            connectService(context);
        }
    }

    public final void resumeIfPending() {
        // Parsed as (navigating && isPlayingCurrent()) || pendingPlay: stepping chapters while
        // sura audio plays carries playback over, and a queued completion plays regardless.
        if (navigating && isPlayingCurrent() || pendingPlay) {
            pendingPlay = false;
            navigating = false;
            playCurrentChapter();
        }
    }

    public void playNextChapter() {
        // Chapters run 1 to 114; getAdjacentChapter itself does no bounds check, so this test
        // guards it.
        if (hasNextChapter()) {
            navigating = true;
            currentChapter = getAdjacentChapter(true);
            getChapterLiveData().postValue(currentChapter);
            // Page mode goes through playFromAya(0), which also recomputes page; both paths end in
            // resumeIfPending.
            if (isPageMode()) {
                playFromAya(0);
            } else {
                refreshAsync();
            }
        }
    }

    public void playPreviousChapter() {
        // Mirrors playNextChapter, stopping at chapter 1.
        if (hasPreviousChapter()) {
            navigating = true;
            currentChapter = getAdjacentChapter(false);
            getChapterLiveData().postValue(currentChapter);
            if (isPageMode()) {
                playFromAya(0);
            } else {
                refreshAsync();
            }
        }
    }

    /**
     * Set by chapter stepping and cleared in resumeIfPending.
     */
    public boolean navigating;

    public final void savePosition() {
        int chapter = currentChapter;
        int aya;
        // Page mode with no current aya falls back to the second element of the chapter's bounds
        // from QuranInfo.
        if (isPageMode()) {
            if (getCurrentAya() == 0) {
                aya = QuranInfo.getInstance().getChapterBounds(currentChapter)[1];
            } else {
                aya = getCurrentAya();
            }
        } else {
            // List mode falls back to savedAya and consumes it. Example: currentAya 0 and savedAya
            // 7 store (chapter, 7) and reset savedAya, so a second call stores nothing.
            if (getCurrentAya() == 0) {
                aya = savedAya;
                savedAya = 0;
            } else {
                aya = getCurrentAya();
            }
        }
        // Non-positive ayas are never stored.
        if (aya <= 0) {
            return;
        }
        QuranActionRepository.saveRemark(new QuranActionModel(chapter, aya));
    }

    public void setCurrentAya(int value) {
        currentAya = value;
    }

    public void setSavedAya(int value) {
        savedAya = value;
    }

    public void connectService(Context context) {
        if (!bound) {
            // Bind to LocalService
            Intent intent = new Intent(context, AudioPlayService.class);
            try {
                // startService before bindService lets the service outlive unbinding; failures are
                // only logged.
                context.startService(intent);
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.e(e);
            }
        } else {
            // 播放服务可能不是当前页面播放的服务，以服务正在播放的章节为准
            if (audioService != null) {
                // With a play state present, the screen adopts whatever chapter the service holds,
                // whether or not one was shown.
                if (audioService.getPlayState() != null) {
                    int selectedChapterIndex = audioService.getCurrentChapter();
                    if (currentChapter == 0) {
                        currentChapter = selectedChapterIndex;
                    } else {
                        if (currentChapter != selectedChapterIndex) {
                            currentChapter = selectedChapterIndex;
                        }
                    }
                }

                // No snapshot while no chapter is known.
                if (currentChapter != 0) {
                    for (AudioPlayer.PlayStateListener listener : listeners) {
                        listener.onSnapshot(
                                audioService.getDuration(),
                                audioService.getPosition(),
                                isPlayingCurrent(),
                                currentChapter);
                    }
                }
            }
        }
    }

    public void refreshAsync() {
        // setValue must run on the main thread, so refreshAsync has to be called there.
        getProgressLiveData().setValue(0);
        Observable
                .create((ObservableOnSubscribe<Boolean>) emitter -> {
                    onContentChanged();
                    emitter.onNext(true);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        value -> resumeIfPending(),
                        throwable -> DebugLog.e(throwable)
                );
    }

    public boolean hasNextChapter() {
        return currentChapter + 1 <= 114;
    }

    public boolean hasPreviousChapter() {
        return currentChapter - 1 >= 1;
    }

    public QuranChapterModel getCurrentChapterModel() {
        return QuranDataManager.getInstance(getApplication())
                .getChapter(currentChapter);
    }

    public QuranChapterModel getChapterModel(int id) {
        return QuranDataManager.getInstance(getApplication())
                .getChapter(id);
    }

    public MutableLiveData getAyahLiveData() {
        if (ayahData == null) {
            ayahData = new MutableLiveData<Integer>();
        }
        return ayahData;
    }

    public MutableLiveData getChapterLiveData() {
        if (chapterData == null) {
            chapterData = new MutableLiveData<Integer>();
        }
        return chapterData;
    }

    public int getCurrentAya() {
        return currentAya;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (handlerThread != null) {
            // quitSafely lets queued progress messages finish before the looper stops.
            handlerThread.quitSafely();
        }
    }

    public void updateAyah(int index) {
        // Outside page mode the call does nothing.
        if (isPageMode()) {
            selectedAya = index;
            // While sura audio plays, playback owns currentAya, so a tap only updates the
            // selection.
            if (!isPlayingCurrent()) {
                currentAya = selectedAya;
                getChapterLiveData().setValue(currentChapter);
            }
            getAyahLiveData().postValue(selectedAya);
        }
    }

    public int getChapterIndex() {
        return currentChapter;
    }

    public int getPage() {
        return page;
    }

    public MutableLiveData getProgressLiveData() {
        if (progressData == null) {
            progressData = new MutableLiveData<Integer>();
        }
        return progressData;
    }

    public void init() {
        startHandlerThread();
    }

    public final void startHandlerThread() {
        // A later init (switchChapter runs it again) replaces the thread, so the old one ends.
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        // 在后台线程中处理播放进度
        handlerThread = new HandlerThread("QuranViewModel");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Progress messages carry the position in arg1.
                int mediaPosition = message.arg1;
                // A local copy keeps the null check and the calls below on the same service even
                // if disconnect clears the field meanwhile.
                AudioPlayService service = audioService;
                // 服务可能不是当前页面正在播放的服务，所以只有在服务所播放的章节与当前显示的章节相同时才显示播放进度
                if (currentChapter == 0
                        || service == null
                        || service.isStopped()) {
                    return;
                }
                int selectedChapterNo = service.getCurrentChapter();
                if (selectedChapterNo != currentChapter) {
                    return;
                }
                // 根据播放位置计算当前经文
                int latestIndex = QuranDataManager.getInstance(getApplication())
                        .getAyaForTime(getApplication(), currentChapter, mediaPosition);
                // Repeated positions within one aya publish nothing.
                if (currentAya == latestIndex) {
                    return;
                }
                if (isPageMode()) {
                    // Keeps page in step with the aya being played so page mode follows the
                    // recitation.
                    int latestPage = QuranInfo.getInstance().getPageNumber(currentChapter, latestIndex);
                    if (latestPage != page) {
                        page = latestPage;
                    }
                }
                setCurrentAya(latestIndex);
                // postValue because this runs on the handler thread.
                getProgressLiveData().postValue(latestIndex);
            }
        };
    }

    public boolean isPageMode() {
        // Base screens are never in page mode; subclasses override this.
        return false;
    }

    public void playFromAya(int i) {
        // Progress starts at the requested aya, and page is recomputed from the chapter and that
        // aya before reloading.
        getProgressLiveData().setValue(i);
        page = QuranInfo.getInstance().getPageNumber(currentChapter, i);
        // Same asynchronous reload as refreshAsync, ending in resumeIfPending on the main thread.
        Observable
                .create((ObservableOnSubscribe<Boolean>) emitter -> {
                    onContentChanged();
                    emitter.onNext(true);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        value -> resumeIfPending(),
                        throwable -> DebugLog.e(throwable)
                );
    }

    public synchronized void addAudioPlayerCallbackListener(
            AudioPlayer.PlayStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeAudioPlayerCallbackListener(
            AudioPlayer.PlayStateListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public boolean isPlayingCurrent() {
        // True for any chapter in SURA mode; it doesn't check that the service plays the chapter
        // on screen.
        if (audioService != null) {
            return audioService.isPlayingMode(
                    AudioPlayService.PlayMode.SURA);
        }
        return false;
    }

    public final int getAdjacentChapter(boolean next) {
        return next ? currentChapter + 1 : currentChapter - 1;
    }


}
