package com.almelia.base.activity;

/**
 * Options a screen sets in initParams, before BusinessActivity lays out its window.
 * enabled: the screen is drawn under a transparent status bar, with the title bar grown to cover
 * it (on by default). A screen with a text field turns it off, so its window is laid out and
 * resized for the keyboard in the usual way.
 */
public class ActivityConfig {
    /**
     * Read once in onCreate, right after initParams, so a change made later does not alter the
     * window.
     */
    private boolean enabled = true;

    public ActivityConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
