package com.dranonor.muslim.qibla.video;

import java.io.Serializable;

/**
 * One video: its YouTube id and its title. Read with Gson, so the field names are the JSON keys.
 */
public class VideoModel implements Serializable {
    /**
     * Gson fills these fields by name, so renaming one stops it from being read from videos.json.
     */
    private String id;
    private String title;

    public VideoModel(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
