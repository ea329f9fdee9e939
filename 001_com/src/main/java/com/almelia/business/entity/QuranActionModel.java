package com.almelia.business.entity;

/**
 * A mark on one aya (favourite, note, remark, last read): the chapter, the aya and, for notes, the
 * text. Lists of these are kept as Gson JSON, so the field names are the stored keys. Two marks on
 * the same aya are equal whatever their content.
 */
public class QuranActionModel {

    public int chapterId;
    public int aya;
    public String content;

    public QuranActionModel(int chapterId, int aya) {
        this.chapterId = chapterId;
        this.aya = aya;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getAya() {
        return aya;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QuranActionModel)) return false;
        QuranActionModel other = (QuranActionModel) o;
        // Only the place counts: content is ignored, so contains and remove find a mark whatever
        // its note says.
        return chapterId == other.chapterId && aya == other.aya;
    }

    @Override
    public int hashCode() {
        // Agrees with equals. For example, chapter 2, aya 255 gives 317; chapter 1, aya 286 gives
        // the same, and equals still tells the two apart.
        return 31 * chapterId + aya;
    }
}
