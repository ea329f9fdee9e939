package com.dranonor.muslim.qibla.doa.model;

/**
 * A favourite dua: its chapter and its own id, with the chapter's name for the favourites list.
 * Two favourites are equal when both ids match, so toggling finds the stored one.
 */
public class DoaFavoriteModel {
    private final int chapterId;
    private final int id;
    /**
     * Not part of equals or hashCode, so a favourite matches a stored one whatever name either
     * carries.
     */
    private String chapterName;

    public DoaFavoriteModel(int chapterId, int id) {
        this.chapterId = chapterId;
        this.id = id;
    }

    public DoaFavoriteModel(int chapterId, int id, String chapterName) {
        this(chapterId, id);
        this.chapterName = chapterName;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getId() {
        return id;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DoaFavoriteModel)) return false;
        DoaFavoriteModel other = (DoaFavoriteModel) o;
        return chapterId == other.chapterId && id == other.id;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the same two ids give the same hash. For example, chapter 2 and
        // dua 5 give 31 * 2 + 5 = 67.
        return 31 * chapterId + id;
    }
}
