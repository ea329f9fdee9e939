/*
 * Pairs a theme's index with a resource id.
 */
package com.dranonor.muslim.qibla.quran.model;

public class QuranTheme {
    private int index;
    private int resouce;

    public QuranTheme(int index, int resouce) {
        this.index = index;
        this.resouce = resouce;
    }

    public int getIndex() {
        return this.index;
    }

    public int getResouce() {
        return this.resouce;
    }
}
