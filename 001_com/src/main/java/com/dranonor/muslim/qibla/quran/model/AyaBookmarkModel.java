/*
 * Identifies a bookmarked aya by its sura and aya numbers, with equality and hashing based on both
 * numbers so bookmarks can be compared and looked up in hash-based collections.
 */
package com.dranonor.muslim.qibla.quran.model;

public class AyaBookmarkModel {

    private int aya;
    private int sura;

    public AyaBookmarkModel(int sura, int aya) {
        this.sura = sura;
        this.aya = aya;
    }

    /**
     * Two bookmarks are equal only when both sura and aya match; a null or non-bookmark argument
     * gives false.
     */
    public boolean equals(Object o) {
        if (!(o instanceof AyaBookmarkModel)) {
            return false;
        }
        AyaBookmarkModel other = (AyaBookmarkModel) o;
        return other.sura == this.sura && other.aya == this.aya;
    }

    public int getAya() {
        return this.aya;
    }

    public int getSura() {
        return this.sura;
    }

    public int hashCode() {
        // Combines both numbers into one int, so sura 2, aya 255 gives 20255; pairs whose aya
        // stays below 10000 get distinct codes.
        return (this.sura * 10000) + this.aya;
    }

    /**
     * Changing sura or aya alters hashCode, so change them only while the bookmark is not stored
     * in a hash-based collection.
     */
    public void setAya(int aya) {
        this.aya = aya;
    }

    public void setSura(int sura) {
        this.sura = sura;
    }
}
