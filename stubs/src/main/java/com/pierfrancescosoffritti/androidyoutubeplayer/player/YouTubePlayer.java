// Stand-in for android-youtube-player 8 (not served here): the player inside YouTubePlayerView.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A player that plays nothing: it reports ready once its view is initialized, and a cued video
 * stays unstarted, so no state change follows.
 */
public class YouTubePlayer {
    private final Set<AbstractYouTubePlayerListener> listeners = new LinkedHashSet<>();

    YouTubePlayer() {
    }

    public boolean addListener(AbstractYouTubePlayerListener listener) {
        return listeners.add(listener);
    }

    /** The real player shows the video's thumbnail, ready to play from startSeconds; nothing loads here. */
    public void cueVideo(String videoId, float startSeconds) {
    }

    void notifyReady() {
        for (AbstractYouTubePlayerListener listener : new LinkedHashSet<>(listeners)) {
            listener.onReady();
        }
    }
}
