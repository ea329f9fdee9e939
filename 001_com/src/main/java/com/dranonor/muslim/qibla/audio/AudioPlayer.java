/*
 * Drives one Android MediaPlayer through a small PlayState machine and reports changes to a single
 * PlayStateListener. playAt is the entry point: a new source resets the player and prepares it,
 * while the same source pauses, resumes, seeks or re-prepares depending on the state. For a string
 * source, prepareAsync leads to onPrepared, which starts playback and a Timer that samples the
 * position every 100 ms. While playing and not seeking, that Timer reports progress from the timer
 * thread. State changes go through the dispatcher to the handler's thread, where notifyState maps
 * them to listener calls; PAUSE, STOP and ERROR all become onPaused.
 */
package com.dranonor.muslim.qibla.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnBufferingUpdateListener {

    /**
     * AudioPlayer itself calls onInitialize and onBufferProgress besides the required methods;
     * onSnapshot is not called from this class.
     */
    public interface PlayStateListener {
        default void onSnapshot(int duration, int progress, boolean isPlaying, Object from) {
        }

        default void onInitialize() {
        }

        /**
         * How much of a streamed source is loaded, in percent.
         */
        default void onBufferProgress(int percent) {
        }

        void onPaused();

        void onPrepared2(int duration);

        void onPlaying();

        void onComplete();

        void onProgress(int duration, int progress);
    }

    private MediaPlayer player;
    /**
     * volatile because it is written from player callbacks and read by the timer thread.
     */
    private volatile boolean seeking;
    public Object source;
    private Timer progressTimer;
    private PlayStateListener listener;
    /**
     * volatile because the timer task reads it on its own thread; it is assigned before each
     * dispatch, so it can run ahead of the listener.
     */
    volatile PlayState state;
    Context context;
    /**
     * Duration in milliseconds, set only when a PREPARED state reaches notifyState; it stays 0
     * until then.
     */
    int duration;
    private int updateInterval = 100;
    /**
     * -1 means no stored position; playAt replaces it with the requested start, or 0, before
     * preparing a new source.
     */
    int position = -1;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the player must be
     * built on a thread that has one; state callbacks are delivered there.
     */
    Handler handler = new Handler();


    public interface PlayerEventDispatcher {
        void dispatch(PlayState state, Object data1, Object data2);

        void onSeekBegin();

        void onProgressTick(int position);

        void onSeekEnd();
    }

    PlayerEventDispatcher dispatcher = new PlayerEventDispatcher() {
        @Override
        public void dispatch(PlayState state, Object data1, Object data2) {
            // State callbacks are always delivered on the handler's thread
            if (Thread.currentThread() == getHandler().getLooper().getThread())
                dispatchState(state, data1, data2);
            else
                getHandler().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                dispatchState(state, data1, data2);
                            }
                        });
        }

        @Override
        public void onProgressTick(int position) {
            // Runs on the timer thread and calls the listener directly, with no handler hop.
            if (getListener() != null)
                getListener().onProgress(getDuration(), position);
        }


        @Override
        public void onSeekBegin() {
            AudioPlayer.this.setSeeking(true);
        }

        @Override
        public void onSeekEnd() {
            AudioPlayer.this.setSeeking(false);
        }

    };

    private TimerTask createProgressTask() {
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                // State is checked again after sampling because pause, stop or a seek can happen
                // in between; exceptions are caught so one failed read does not end the Timer
                // thread.
                if (getState() == PlayState.STATE_PLAYING &&
                        getPlayer() != null) {
                    try {
                        if (isPlaying())
                            setPosition(getPlayer().getCurrentPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (getState() == PlayState.STATE_PLAYING && !isSeeking())
                        getDispatcher().onProgressTick(getPosition());
                }
            }
        };
        return task;
    }

    private void attachListeners() {
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnBufferingUpdateListener(this);
    }

    public AudioPlayer(Context context) {
        this.context = context.getApplicationContext();
        player = new MediaPlayer();
        attachListeners();
    }

    /**
     * Clears the seeking flag right away, so ticks resume without waiting for onSeekComplete.
     */
    public void seekTo(int msec) {
        seekPlayer(msec);
        setSeeking(false);
    }

    public void play(Object source) {
        playAt(source, -1, false);
    }

    public void setOnPlayStateListener(PlayStateListener listener) {
        this.listener = listener;
    }

    /**
     * Cancels the Timer, and a cancelled Timer cannot schedule again, so every later start creates
     * a new one.
     */
    public void resetPlayer() {
        if (player != null) {
            player.reset();
        }
        setPosition(0);
        setState(PlayState.STATE_STOP);
        if (progressTimer != null)
            progressTimer.cancel();
    }

    /**
     * Example: playAt("a", 5000, false) with a new source stores 5000 and prepares "a", and
     * onPrepared then seeks to 5000. Calling it again with "a" while playing pauses. A third call
     * resumes from the last position sampled by the timer. For an equal source in INITIALIZE,
     * PREPARED or ERROR state, no branch matches and nothing happens.
     */
    public void playAt(Object source, int position, boolean isSeek) {
        if (source == null)
            return;
        boolean sourceEquals = this.source != null && this.source.equals(source);
        if (!sourceEquals) {
            resetPlayer();
            this.source = source;
            if (position > 0)
                setPosition(position);
            else
                setPosition(0);
            prepareSource();
        } else {
            PlayState state = getState();
            if (isPlaying()) {
                if (isSeek) {
                    setPosition(position);
                    seekPlayer(position);
                } else {
                    getPlayer().pause();
                    progressTimer.cancel();
                    setState(PlayState.STATE_PAUSE);
                }

            } else if (state == PlayState.STATE_PAUSE
                    || state == PlayState.STATE_COMPLETE) {
                if (player != null) {
                    if (isSeek)
                        setPosition(position);
                    // After onCompletion the stored position is 0, so a completed track restarts
                    // from the beginning.
                    player.seekTo(getPosition());
                    player.start();
                    setState(PlayState.STATE_PLAYING);
                    progressTimer = new Timer();
                    progressTimer.schedule(createProgressTask(), 0, updateInterval);
                } else
                    prepareSource();
            } else if (state == PlayState.STATE_STOP) {
                // A stopped MediaPlayer must be reset and prepared again before it can start.
                resetPlayer();
                prepareSource();
            }
        }
    }

    private void setState(PlayState state) {
        this.state = state;
        dispatcher.dispatch(state, null, null);
    }

    public enum PlayState {
        STATE_INITIALIZE, STATE_PREPARED, STATE_PLAYING, STATE_PAUSE, STATE_COMPLETE, STATE_STOP, STATE_ERROR;

        /**
         * Returns a fresh array in declaration order, the same contents as values().
         */
        public static PlayState[] allStates() {
            return new PlayState[]{STATE_INITIALIZE, STATE_PREPARED, STATE_PLAYING, STATE_PAUSE, STATE_COMPLETE, STATE_STOP, STATE_ERROR};
        }
    }

    /**
     * Has no effect unless the MediaPlayer reports playing, so no PAUSE is dispatched otherwise.
     */
    public void pause() {
        if (isPlaying()) {
            player.pause();
            if (progressTimer != null)
                progressTimer.cancel();
            setState(PlayState.STATE_PAUSE);
        }
    }

    /**
     * Afterwards, playAt with the same source takes the STOP branch and prepares the source again.
     */
    public void stop() {
        if (player != null) {
            player.stop();
            setPosition(0);
            setState(PlayState.STATE_STOP);

            if (progressTimer != null)
                progressTimer.cancel();
        }
    }

    /**
     * Exceptions from MediaPlayer.isPlaying, such as calls in an invalid state, are swallowed and
     * reported as not playing.
     */
    public boolean isPlaying() {
        boolean isPlaying = false;
        try {
            isPlaying = (player != null && player.isPlaying());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPlaying;
    }

    /**
     * Example: while paused, seekPlayer(30000) only stores 30000; the next playAt with the same
     * source calls seekTo(30000) and then start.
     */
    public void seekPlayer(int msec) {
        setPosition(msec);
        if (isPlaying()) {
            dispatcher.onSeekBegin();
            player.seekTo(msec);
        }
    }

    /**
     * Suppresses progress ticks without moving playback, for example while the user drags a seek
     * bar.
     */
    public void beginSeeking() {
        this.seeking = true;
    }


    /**
     * An Integer is treated as a raw resource id: the old player is released and replaced by
     * MediaPlayer.create. Listeners are attached again because they belonged to the old instance.
     * A String is set as the data source and prepared asynchronously. Any other type leaves the
     * state unchanged, and any exception dispatches ERROR.
     */
    private void prepareSource() {
        try {
            if (source instanceof Integer) {
                setState(PlayState.STATE_INITIALIZE);

                if (player != null)
                    player.release();
                player = MediaPlayer.create(context, ((Integer) source));
                attachListeners();
            } else if (source instanceof String) {
                setState(PlayState.STATE_INITIALIZE);
                if (player == null)
                    player = new MediaPlayer();
                player.setDataSource(String.valueOf(source));
                player.prepareAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setState(PlayState.STATE_ERROR);
        }
    }

    /**
     * Nulls the timer and player so later calls that check for null skip them; the context is
     * dropped too.
     */
    public void release() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        context = null;
    }

    /**
     * Resetting the position to 0 makes the next playAt with the same source start over.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(PlayState.STATE_COMPLETE);
        if (progressTimer != null)
            progressTimer.cancel();
        setPosition(0);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mp.reset();
        if (isPlaying()) {
            player.stop();
            setState(PlayState.STATE_STOP);
        }
        setState(PlayState.STATE_ERROR);
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // The duration travels as the dispatch value so notifyState stores it, and PREPARED is
        // dispatched before PLAYING so onPrepared2 reaches the listener first.
        setStateWithValue(PlayState.STATE_PREPARED, player.getDuration());
        player.start();
        setState(PlayState.STATE_PLAYING);
        MediaPlayer finalPlayer = player;
        // Resume from the stored position, if any
        if (getPosition() >= 0) {
            // Seeks after start; a stored 0 simply stays at the beginning.
            finalPlayer.seekTo(getPosition());
        }
        progressTimer = new Timer();
        progressTimer.schedule(createProgressTask(), 0, updateInterval);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        dispatcher.onSeekEnd();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (listener != null) {
            listener.onBufferProgress(percent);
        }
    }

    private void setStateWithValue(PlayState state, Object value) {
        this.state = state;
        dispatcher.dispatch(state, value, null);
    }


    void notifyState(PlayState state, Object data1, Object data2) {
        if (state == PlayState.STATE_INITIALIZE) {
            if (listener != null) {
                listener.onInitialize();
            }
        } else if (state == PlayState.STATE_PREPARED) {
            // Casts data1 to int, so a PREPARED dispatch needs an Integer value; setStateWithValue
            // is the only caller here that supplies one.
            this.duration = (int) data1;
            if (listener != null) {
                listener.onPrepared2(this.duration);
            }
        } else if (state == PlayState.STATE_PLAYING) {
            if (listener != null) {
                listener.onPlaying();
            }
        } else if (state == PlayState.STATE_PAUSE || state == PlayState.STATE_STOP || state == PlayState.STATE_ERROR) {
            if (listener != null) {
                listener.onPaused();
            }
        } else if (state == PlayState.STATE_COMPLETE) {
            if (listener != null) {
                listener.onComplete();
            }
        }
    }


    public PlayStateListener getListener() {
        return listener;
    }


    int getDuration() {
        return duration;
    }

    boolean isSeeking() {
        return seeking;
    }

    boolean setSeeking(boolean seeking) {
        return this.seeking = seeking;
    }

    public Handler getHandler() {
        return handler;
    }

    public void dispatchState(PlayState state, Object data1, Object data2) {
        notifyState(state, data1, data2);
    }


    PlayState getState() {
        return state;
    }

    MediaPlayer getPlayer() {
        return player;
    }

    public int getPosition() {
        return position;
    }

    public int setPosition(int position) {
        return this.position = position;
    }

    public PlayerEventDispatcher getDispatcher() {
        return dispatcher;
    }
}
