/*
 * Abstract base that mirrors playback callbacks in optional views: a play button image, a seek bar
 * and elapsed, remaining and total time labels. Each view may be null and is then skipped. Only
 * the four-argument constructor calls bindListeners, which hooks the seek bar to the onSeekStart
 * and onSeekStop hooks and shows placeholder labels. Times are passed unchanged to
 * TimeFormatter.formatMinutesSeconds.
 */
package com.dranonor.muslim.qibla.audio;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.muslim.prayertimes.qibla.app.R;

import unnamed.TimeFormatter;

public abstract class AudioViewController implements AudioPlayer.PlayStateListener {
    private TextView remainingView;
    SeekBar seekBar;
    private TextView totalView;
    ImageView playButton;
    private TextView elapsedView;
    private int total;
    private int playingDrawable = R.drawable.ic_playing;
    private int playDrawable = R.drawable.ic_play_pause;
    /**
     * Static, so every instance shares it and the latest onPlaying or onPaused from any controller
     * wins; onComplete does not reset it.
     */
    public static boolean playing;

    public AudioViewController() {
        this(null, null, null);
    }

    public AudioViewController(ImageView playBtn) {
        this(null, null, playBtn);
    }

    /**
     * Does not call bindListeners, so the seek bar is not hooked and the views keep their text
     * until the first callback.
     */
    public AudioViewController(TextView remainingView, SeekBar seekBar, ImageView playButton) {
        this.remainingView = remainingView;
        this.seekBar = seekBar;
        this.playButton = playButton;
    }

    public AudioViewController(TextView totalView, TextView elapsedView, SeekBar seekBar, ImageView playButton) {
        this.totalView = totalView;
        this.elapsedView = elapsedView;
        this.seekBar = seekBar;
        this.playButton = playButton;
        bindListeners();
    }

    /**
     * Remaining shows the full total and elapsed shows 0, using the duration kept from
     * onPrepared2.
     */
    public void onComplete() {
        setPlayButtonImage(playDrawable);
        setTimeText(remainingView, total);
        setTimeText(elapsedView, 0);
        if (seekBar != null)
            seekBar.setProgress(0);
    }

    public void onPrepared2(int duration) {
        this.total = duration;
        if (seekBar != null)
            seekBar.setMax(duration);
        setTimeText(remainingView, duration);
        setTimeText(totalView, duration);
    }

    public void onPaused() {
        playing = false;
        setPlayButtonImage(playDrawable);
    }

    @Override
    public void onSnapshot(int duration, int progress, boolean isPlaying, Object from) {
        if (isPlaying)
            setPlayButtonImage(playingDrawable);
        else
            setPlayButtonImage(playDrawable);
        if (seekBar != null) {
            seekBar.setMax(duration);
            seekBar.setProgress(progress);
        }
        setTimeText(totalView, duration);
        setTimeText(remainingView, duration - progress);
    }

    public void onPlaying() {
        playing = true;
        setPlayButtonImage(playingDrawable);
    }

    /**
     * onProgressChanged is ignored, so dragging moves no labels; only the start and end of a drag
     * reach the hooks.
     */
    public void bindListeners() {
        if (seekBar != null)
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    onSeekStart();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The final thumb value is in the same units as setMax, the duration given to
                    // onPrepared2 or onSnapshot.
                    onSeekStop(seekBar.getProgress());
                }


            });


        setPlayButtonImage(playDrawable);
        setLabelText(elapsedView, "--:--");
        setLabelText(totalView, "--:--");
    }

    /**
     * Empty hooks for subclasses, reached only after bindListeners has run.
     */
    public void onSeekStop(int progress) {

    }

    public void onSeekStart() {

    }

    public void setPlayingDrawable(int playingDrawable) {
        this.playingDrawable = playingDrawable;
    }

    private void setPlayButtonImage(int id) {
        if (playButton != null)
            playButton.setImageResource(id);
    }

    public void setPlayDrawable(int id) {
        this.playDrawable = id;
    }

    private void setTimeText(TextView textView, int time) {
        if (textView != null)
            textView.setText(TimeFormatter.formatMinutesSeconds(time));
    }

    private void setLabelText(TextView textView, String text) {
        if (textView != null)
            textView.setText(text);
    }

    @Override
    public void onProgress(int duration, int progress) {
        // Example: duration 200000 and progress 50000 set the bar to 50000, remaining to 150000
        // and elapsed to 50000. Calls relayed through AudioPlayController arrive on the main
        // looper, as view updates need.
        ProgressBar bar = seekBar;
        if (bar != null)
            bar.setProgress(progress);
        setTimeText(remainingView, duration - progress);
        this.setTimeText(elapsedView, progress);
    }

}
