/*
 * Plays a bundled shahadah audio clip inside a home card by linking an audio player to a view
 * controller that drives the play button, seek bar and remaining-time text. The player reports its
 * play state to the view controller, and the view controller's seek callbacks go back to the
 * player, so the two call each other. Playback is paused when the host pauses, and the player is
 * released when the host is destroyed.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.audio.AudioPlayController;
import com.dranonor.muslim.qibla.audio.AudioViewController;

import unnamed.HomeItem;

public class TodayShahadahViewHolder extends TodayBaseTodayViewHolder {

    public ImageView backgroundImage;
    public ImageView playButton;
    public SeekBar seekBar;
    public TextView leftTimeText;

    public AudioPlayController audioPlayer;
    public AudioViewController playController;

    public TodayShahadahViewHolder(Context context, View itemView) {
        super(context, itemView);
        // The views must be looked up before the view controller below is built, because it
        // receives these references when it is constructed.
        bindViews(itemView);

        audioPlayer = new AudioPlayController(context);
        // Subclassed so that completion also notifies this holder and seek gestures reach the
        // player: beginSeek when a drag starts, and seekTo with the bar's progress when it is
        // released.
        playController = new AudioViewController(leftTimeText, seekBar, playButton) {
            @Override
            public void onComplete() {
                super.onComplete();
                TodayShahadahViewHolder.this.onAudioComplete();
            }

            @Override
            public void onSeekStart() {
                super.onSeekStart();

                audioPlayer.beginSeek();
            }

            @Override
            public void onSeekStop(int progress) {
                super.onSeekStop(progress);

                audioPlayer.seekTo(progress);
            }
        };
        playController.bindListeners();
        audioPlayer.setOnPlayStateListener(playController);
        audioPlayer.setSource(R.raw.shahadah);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles based on the player's current state instead of keeping a separate
                // playing flag in this holder.
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                } else {
                    audioPlayer.play();
                }
            }
        });
    }

    private void bindViews(View view) {
        playButton = (ImageView) view.findViewById(R.id.ivPlay);
        seekBar = (SeekBar) view.findViewById(R.id.seekbar);
        backgroundImage = (ImageView) view.findViewById(R.id.iv_shahadah_bg);
        leftTimeText = (TextView) view.findViewById(R.id.tvLeftTime);
    }

    @Override
    public void update(boolean isShowingThisView) {
    }

    @Override
    public void bind(HomeItem item) {
        super.bind(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        audioPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        audioPlayer.pause();
    }
}
