// Stand-in for android-youtube-player 8 (not served here): hears that a player view is set up.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

/**
 * Given to {@code YouTubePlayerView.initialize}; handed the view's player.
 */
public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
