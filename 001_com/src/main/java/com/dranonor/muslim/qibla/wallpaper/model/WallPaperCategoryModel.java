package com.dranonor.muslim.qibla.wallpaper.model;

/**
 * A wallpaper category, as a reward shows it: its cover image path or URL.
 */
public class WallPaperCategoryModel {

    /**
     * This is the only field. getCoverPath returns it unchanged, or null when it is unset.
     */
    public String coverPath;

    public String getCoverPath() {
        return coverPath;
    }
}
