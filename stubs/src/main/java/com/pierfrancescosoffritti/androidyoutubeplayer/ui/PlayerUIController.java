// Stand-in for android-youtube-player 8 (not served here): the controls drawn over the player.
package com.pierfrancescosoffritti.androidyoutubeplayer.ui;

/**
 * Shows or hides the player's controls. The stand-in player draws no controls, so there is
 * nothing to change.
 */
public class PlayerUIController {

    public void showFullscreenButton(boolean show) {
    }
}
