/*
 * Wraps one row of a chapter's aya list together with its view type, which tells apart rows that
 * carry an AyaModel from rows that carry a JuzModel. The favorited and noted flags start false and
 * are set afterwards through their setters.
 */
package com.dranonor.muslim.qibla.quran.model;

import java.io.Serializable;

public class ChapterAyaListItemModel implements Serializable {
    private AyaModel aya;
    private boolean favorited;
    private JuzModel juz;
    private boolean noted;
    /**
     * Decides how the row is drawn; only the value 2 counts as an aya row in isAyaItem.
     */
    private int viewType;

    /**
     * Leaves both aya and juz null, for rows that need only a view type.
     */
    public ChapterAyaListItemModel(int viewType) {
        this.viewType = viewType;
    }

    public ChapterAyaListItemModel(int viewType, AyaModel aya) {
        this.viewType = viewType;
        this.aya = aya;
    }

    public ChapterAyaListItemModel(int viewType, JuzModel juz) {
        this.viewType = viewType;
        this.juz = juz;
    }

    public AyaModel getAya() {
        return this.aya;
    }

    public JuzModel getJuz() {
        return this.juz;
    }

    public int getViewType() {
        return this.viewType;
    }

    /**
     * Checks the view type rather than whether aya is set, so a row built with an AyaModel but
     * another view type still returns false.
     */
    public boolean isAyaItem() {
        return getViewType() == 2;
    }

    public boolean isFavorited() {
        return this.favorited;
    }

    public boolean isNoted() {
        return this.noted;
    }

    public void setAya(AyaModel aya) {
        this.aya = aya;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public void setNoted(boolean noted) {
        this.noted = noted;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
