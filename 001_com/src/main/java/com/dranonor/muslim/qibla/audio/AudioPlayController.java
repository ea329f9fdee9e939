/*
 * Wraps one AudioPlayer built on the application context and forwards each command to it, keeping
 * the last source so play() can start it again. It registers itself as the player's state listener
 * and passes each required callback on to a single listener set through setOnPlayStateListener.
 * Progress ticks come from AudioPlayer's timer thread, so they are reposted to the main looper
 * before being forwarded. Paused, playing, prepared and complete are passed on the thread that
 * delivers them. The optional default callbacks (initialize, buffer progress, snapshot) are not
 * overridden here and so are not forwarded.
 */
package com.dranonor.muslim.qibla.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudioPlayController implements AudioPlayer.PlayStateListener {
    Object source;
    private AudioPlayer player;
    private AudioPlayer.PlayStateListener listener;

    public AudioPlayController(Context context) {
        player = new AudioPlayer(context.getApplicationContext());
        player.setOnPlayStateListener(this);
    }

    @Override
    public void onComplete() {
        if (listener != null)
            listener.onComplete();
    }

    @Override
    public void onPrepared2(int duration) {
        if (listener != null)
            listener.onPrepared2(duration);
    }

    @Override
    public void onPaused() {
        if (listener != null)
            listener.onPaused();
    }

    @Override
    public void onPlaying() {
        if (listener != null)
            listener.onPlaying();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void release() {
        player.release();
    }


    public void pause() {
        player.pause();
    }

    /**
     * Only raises the player's seeking flag, which keeps progress ticks from reaching the listener
     * until seekTo or a completed seek clears it.
     */
    public void beginSeek() {
        player.beginSeeking();
    }

    /**
     * Moves playback and clears the seeking flag at once, whereas setPosition leaves the flag for
     * onSeekComplete to clear.
     */
    public void seekTo(int position) {
        player.seekTo(position);
    }

    /**
     * Always stores the position, but seeks the MediaPlayer only while it is playing; while
     * paused, the stored value is used by the next resume.
     */
    public void setPosition(int position) {
        player.seekPlayer(position);
    }

    public void setSource(Object source) {
        this.source = source;
    }


    /**
     * Uses the stored source. A null source does nothing, because AudioPlayer.playAt returns early
     * on null.
     */
    public void play() {
        player.play(source);
    }

    /**
     * If the source equals the current one and it is playing, this pauses it instead of restarting
     * it.
     */
    public void playSource(Object source) {
        this.source = source;
        player.play(source);
    }

    /**
     * For a source equal to the current one, seeking=true while playing jumps to position, and
     * seeking=false pauses.
     */
    public void playAt(Object source, int position, boolean seeking) {
        this.source = source;
        player.playAt(source, position, seeking);
    }

    public void stop() {
        player.stop();
    }


    @Override
    public void onProgress(final int duration, final int progress) {
        // The listener is read when the Runnable runs, not when it is posted, so a listener
        // swapped in between receives the tick.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null)
                    getListener().onProgress(duration, progress);
            }
        });
    }

    /**
     * Bound to the main looper whatever thread builds the controller, so progress always reaches
     * the listener on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public void setOnPlayStateListener(AudioPlayer.PlayStateListener listener) {
        this.listener = listener;
    }

    public AudioPlayer.PlayStateListener getListener() {
        return listener;
    }
}
