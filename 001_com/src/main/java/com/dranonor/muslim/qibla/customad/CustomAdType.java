/*
 * Describes one custom ad slot: an enable flag, a link pattern filled with an id, and image
 * choices.
 */
package com.dranonor.muslim.qibla.customad;

import java.util.List;
import java.util.Random;

public class CustomAdType {
    private boolean enable;
    private String url, advId;

    /**
     * One or more image that can be displayed as advertisement.
     */
    private List<String> images;

    public String getImage() {
        // Picks a random image on each call, so repeated calls can differ; null when there are
        // none.
        if (images != null && images.size() > 0) {
            return images.get(new Random().nextInt(images.size()));
        } else {
            return null;
        }
    }

    public String getUrl() {
        // url is a String.format pattern; with %s, a null advId becomes the text "null".
        return String.format(url, advId);
    }

    public boolean isEnable() {
        return enable && images != null && images.size() > 0;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
