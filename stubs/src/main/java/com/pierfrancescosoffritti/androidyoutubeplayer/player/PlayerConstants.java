// Stand-in for android-youtube-player (not served here): the player's constants.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

/**
 * Names for what the player reports.
 */
public class PlayerConstants {

    /** Playback states told to {@code onStateChange}; this stand-in never leaves "unstarted". */
    public enum PlayerState {
        /**
         * The library also has UNKNOWN, UNSTARTED, PAUSED, BUFFERING and VIDEO_CUED.
         */
        ENDED,
        PLAYING
    }
}
