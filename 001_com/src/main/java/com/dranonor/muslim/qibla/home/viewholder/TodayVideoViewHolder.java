/*
 * Shows a home card that holds an embedded YouTube player for a video model taken from the bound
 * item, with a link that opens the full video screen. The player can only be used after its
 * onReady callback stores it in playerController. Before then, cueing is skipped and the ready
 * callback cues the video itself. State changes are logged for analytics: when playback starts,
 * the video id is also saved in app settings, and when playback ends, an interstitial ad is
 * attempted.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almelia.base.activity.BusinessActivity;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.video.VideoMainActivity;
import com.dranonor.muslim.qibla.video.VideoModel;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdPosition;
import unnamed.InterstitialAdController;
import unnamed.AdShowStrategy;
import unnamed.Analytics;
import unnamed.AppSettings;
import unnamed.HomeItem;

/**
 * 首页-视频 cell
 */
public class TodayVideoViewHolder extends TodayBaseTodayViewHolder {

    /**
     * Null until the player fires onReady; cueVideo checks for null before using it.
     */
    public YouTubePlayer playerController;

    public TextView titleText;
    public YouTubePlayerView playerView;

    public TodayVideoViewHolder(Context context, View itemView) {
        super(context, itemView);

        bindViews(itemView);
    }

    private void bindViews(View view) {
        titleText = (TextView) view.findViewById(R.id.tvTitle);
        this.playerView = (YouTubePlayerView) view.findViewById(R.id.youtube_player_view);

        CardView menuRight = (CardView) view.findViewById(R.id.ll_menu_right);
        menuRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMore();
            }
        });
    }

    @Override
    public void update(boolean isShowingThisView) {
    }

    @Override
    public void bind(HomeItem item) {
        super.bind(item);
        // The top divider is hidden only on the first card of the list.
        if (item.isFirst()) {
            topDivider.setVisibility(View.GONE);
        } else {
            topDivider.setVisibility(View.VISIBLE);
        }
        ivIcon.setImageResource(R.drawable.home_flow_video);
        tvTitle.setText(R.string.navi_item_title_video);

        if (item.isMenuHidden()) {
            llMenuLeft.setVisibility(View.GONE);
            llMenuRight.setVisibility(View.GONE);
        } else {
            tvMenuRight.setText(R.string.comm_more_info);
            llMenuLeft.setVisibility(View.INVISIBLE);
            llMenuRight.setVisibility(View.VISIBLE);
        }

        // The item's data must be a VideoModel here, or the cast throws ClassCastException.
        final VideoModel videoModel = (VideoModel) item.getData();
        titleText.setText(videoModel.getTitle());

        playerView.getPlayerUIController().showFullscreenButton(false);
        playerView.initialize(playerController ->
                initPlayer(videoModel, playerController), true);

        // Reaches the player only if an earlier onReady already stored it. On a holder whose
        // player is not ready yet, this returns at once, and the onReady handler cues the same id.
        cueVideo(videoModel.getId());
    }

    public void cueVideo(String videoId) {
        if (playerController == null) {
            return;
        }
        // Cues at a start offset of 0 seconds, which loads the video without starting playback.
        playerController.cueVideo(videoId, 0f);
    }

    public final void initPlayer(final VideoModel model, final YouTubePlayer playerController) {
        playerController.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady() {
                // The controller is published only once the player is ready, so cueVideo never
                // calls a player that cannot accept commands yet.
                TodayVideoViewHolder.this.playerController = playerController;

                playerController.cueVideo(model.getId(), 0f);
            }

            @Override
            public void onStateChange(PlayerConstants.PlayerState state) {
                super.onStateChange(state);

                if (state == PlayerConstants.PlayerState.ENDED) {
                    Analytics.getInstance().event("e_video_end").param("videoId", model.getId()).log();

                    // 视频播放结束后显示插屏广告
                    boolean ret = InterstitialAdController.getInstance().showInterstitial(
                            (BusinessActivity) itemView.getContext(),
                            AdPosition.InterestAd_Video, true, AdShowStrategy.DEFAULT);
                    // The ad-shown event is logged only when showInterstitial returns true. The
                    // item view's context must be a BusinessActivity, or the cast above throws
                    // ClassCastException.
                    if (ret) {
                        Analytics.getInstance().event("e_video_end_ad_shown").log();
                    }
                } else if (state == PlayerConstants.PlayerState.PLAYING) {
                    Analytics.getInstance().event("e_video_play").param("videoId", model.getId()).log();
                    // Records this video's id as the last one played on every change into PLAYING,
                    // including a resume after a pause.
                    AppSettings.getInstance().setLastVideoId(model.getId());
                }
            }
        });
    }

    public void openMore() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "more");
        logClick(params);

        VideoMainActivity.start(context);
    }
}
