/*
 * Drives the audio player bar at the bottom of an activity. ButterKnife binds its views from the
 * activity, a view model supplies chapter and progress data through LiveData, and an
 * AudioViewController subclass updates the bar from playback snapshots and forwards seeks to the
 * view model. The bar starts hidden, appears once a snapshot reports playing, and is hidden again
 * by the close button, which also disconnects the view model. Callers pair attach, which registers
 * the controller and connects the service, with detach, which unregisters it.
 */
package com.dranonor.muslim.qibla.main;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranonor.muslim.qibla.audio.AudioViewController;
import com.dranonor.muslim.qibla.quran.detail.SuraActivity;
import com.dranonor.muslim.qibla.quran.viewmodel.BaseQuranViewModel;
import com.muslim.prayertimes.qibla.app.R;

import unnamed.QuranDataManager;

public class MainBottomPlayerView {
    public Context context;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.ivQuran)
    public ImageView ivQuran;
    @BindView(R.id.tv_chapter)
    public TextView tvChapter;
    @BindView(com.lansaren.opensdk.ad.mediation.max.R.id.seekbar)
    public SeekBar seekbar;
    @BindView(R.id.tv_positiion)
    public TextView tvPositiion;
    @BindView(R.id.tv_duration)
    public TextView tvDuration;
    @BindView(R.id.iv_main_play_close)
    public ImageView ivMainPlayClose;
    @BindView(R.id.play_layout)
    public View playLayout;
    public AudioViewController playerCallback;
    public BaseQuranViewModel viewModel;

    public MainBottomPlayerView(AppCompatActivity activity, BaseQuranViewModel viewModel) {
        // Binding looks the views up in the activity, so its content view must already be set.
        ButterKnife.bind(this, activity);
        this.context = activity;
        this.viewModel = viewModel;
        // init is called before the observers are registered; LiveData still delivers its latest
        // value to an observer added afterwards.
        viewModel.init();

        // The chapter observer does nothing; the chapter text is set from progress updates and
        // playback snapshots instead.
        viewModel.getChapterLiveData().observe(activity, value -> {

        });
        viewModel.getProgressLiveData().observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                // Chapter index 0 leaves the text unchanged.
                if (viewModel.getChapterIndex() == 0) return;
                // A positive value is localized and put into daily_verse_row_title together with
                // the chapter name, so a progress of 5 shows the name with a localized 5; zero or
                // less shows the name alone.
                if (value > 0) {
                    tvChapter.setText(context.getResources().getString(R.string.daily_verse_row_title, viewModel.getCurrentChapterModel().getChapterName(context), QuranDataManager.localizeNumber(context, value)));
                } else {
                    tvChapter.setText(viewModel.getCurrentChapterModel().getChapterName(context));
                }
            }
        });

        // Runs last, when playLayout is already bound, so hiding it is safe to do here.
        setupPlayer();
    }

    public final void setupPlayer() {
        playLayout.setVisibility(View.GONE);
        // Consume touches so they don't reach the views underneath the player bar.
        playLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The controller gets the duration, position, seek bar and play views; it reaches the view
        // model only when attach registers it.
        playerCallback = new AudioViewController(tvDuration, tvPositiion, seekbar, ivPlay) {
            @Override
            public void onSnapshot(int id, int total, boolean isPlaying, Object requester) {
                super.onSnapshot(id, total, isPlaying, requester);

                // Each snapshot refreshes the chapter name, including while paused.
                tvChapter.setText(viewModel.getCurrentChapterModel().getChapterName(context));

                // The bar is shown once playback starts and stays until it is closed.
                if (isPlaying) playLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSeekStart() {
                super.onSeekStart();
                // Playback is paused while the user drags the seek bar, and seekAudio then gets
                // the final progress on release.
                viewModel.pauseAudio();
            }

            @Override
            public void onSeekStop(int progress) {
                super.onSeekStop(progress);
                viewModel.seekAudio(progress);
            }
        };
    }

    /**
     * Passes true to the view model's disconnect, which is also reached from the close button.
     */
    public void destroy() {
        viewModel.disconnect(context, true);
    }

    /**
     * Unregisters the controller added by attach; it does not disconnect the view model, which
     * destroy does.
     */
    public void detach() {
        viewModel.removeAudioPlayerCallbackListener(playerCallback);
    }

    public void attach() {
        viewModel.addAudioPlayerCallbackListener(playerCallback);
        viewModel.connectService(context);
    }

    /**
     * Hides the bar before destroy; it shows again only when a later snapshot reports playing.
     */
    @OnClick(R.id.iv_main_play_close)
    public void onIvMainPlayCloseClicked() {
        playLayout.setVisibility(View.GONE);
        destroy();
    }

    @OnClick(R.id.iv_play)
    public void onIvPlayClicked() {
        viewModel.playCurrent(context);
    }

    /**
     * Opens SuraActivity at the view model's current chapter and verse.
     */
    @OnClick(R.id.ivQuran)
    public void onivQuranClicked() {
        SuraActivity.launch(context, viewModel.getChapterIndex(), viewModel.getCurrentAya());
    }
}
