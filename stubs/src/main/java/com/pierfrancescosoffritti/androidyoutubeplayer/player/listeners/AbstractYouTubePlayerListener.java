// Stand-in for android-youtube-player (not served here): player events, each ignored by default.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;

/**
 * Added to a YouTubePlayer; override the events of interest.
 */
public abstract class AbstractYouTubePlayerListener {

    /** The player can take videos now. */
    public void onReady() {
    }

    public void onStateChange(PlayerConstants.PlayerState state) {
    }
}
