package com.dranonor.muslim.qibla.db.model;

/**
 * greenDAO entity of one row of the keyless hisnul_favorite table: a favourite dua, named by its
 * chapter and its own id.
 */
public class DoaFavoriteDBModel {
    private int chapterId;
    /**
     * The dua's own id. Together with chapterId, it names one favourite.
     */
    private int id;

    public DoaFavoriteDBModel() {
    }

    public DoaFavoriteDBModel(int chapterId, int id) {
        this.chapterId = chapterId;
        this.id = id;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
