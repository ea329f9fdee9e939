package com.dranonor.muslim.qibla.quran.model;

/**
 * The ayas of one sura that a Mushaf page shows, from start to end inclusive.
 */
public class ChapterAyaRangeModel {
    /**
     * Aya numbers within the sura, both inclusive; a page with one aya of the sura has start equal
     * to end.
     */
    private final int start;
    private final int end;

    public ChapterAyaRangeModel(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
