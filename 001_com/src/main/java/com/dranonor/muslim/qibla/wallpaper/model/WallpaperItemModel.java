package com.dranonor.muslim.qibla.wallpaper.model;

import unnamed.AdConfig2;

/**
 * One wallpaper: its id and thumbnail URL, with the static/live type and the free/reward action
 * of AdConfig2 (a single-reward wallpaper is unlocked per id in AppSettings).
 */
public class WallpaperItemModel extends AdConfig2 {

    /**
     * The id is the key the reward unlocks are stored under. thumb is both the grid image and the
     * wallpaper source.
     */
    public String id;
    public String thumb;

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }
}
