// Stand-in for android-youtube-player 8 (not served here): the view that hosts a YouTube player.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.PlayerUIController;

/**
 * An empty frame in place of the YouTube web player: it loads and plays no video. Initializing
 * hands over its player, which then reports ready, on the main thread.
 */
public class YouTubePlayerView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final YouTubePlayer youTubePlayer = new YouTubePlayer();
    private final PlayerUIController playerUIController = new PlayerUIController();

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param handleNetworkEvents the real player retries when the network comes back; there is no
     *                            network use here
     */
    public void initialize(YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        // onReady follows onInitSuccess at once, unlike the real player, which first loads its web
        // page.
        mainHandler.post(() -> {
            listener.onInitSuccess(youTubePlayer);
            youTubePlayer.notifyReady();
        });
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }
}
