/*
 * Collects, for one page, an aya range for each chapter that appears on it, keyed by chapter
 * index, and remembers the first chapter added as the page's start chapter.
 */
package com.dranonor.muslim.qibla.quran.model;

import android.util.SparseArray;

public class PageModel {
    private SparseArray<ChapterAyaRangeModel> ayaRanges = new SparseArray();
    private int page;
    /**
     * Stays -1 until setAyaRanges is first called.
     */
    private int startChapter = -1;

    public SparseArray<ChapterAyaRangeModel> getAyaRanges() {
        return this.ayaRanges;
    }

    public int getPage() {
        return this.page;
    }

    public int getStartChapter() {
        return this.startChapter;
    }

    /**
     * Only the first call sets startChapter, so callers must add chapters in page order; a
     * repeated index replaces that chapter's range.
     */
    public void setAyaRanges(int index, int lastAya, int stopAya) {
        if (this.startChapter == -1) {
            this.startChapter = index;
        }
        this.ayaRanges.put(index, new ChapterAyaRangeModel(lastAya, stopAya));
    }

    public void setPage(int page) {
        this.page = page;
    }
}
