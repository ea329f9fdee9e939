package unnamed;

/**
 * One row of a Mushaf page: 4 the page header, 0 a sura title, 2 the basmala, 1 the ayas of the
 * sura that the page shows. chapterId is the sura the row belongs to.
 */
public class PageItemModel {
    /**
     * A type code from the class comment; the values are not ordered by position on the page.
     */
    private final int type;
    private final int chapterId;

    public PageItemModel(int type, int chapterId) {
        this.type = type;
        this.chapterId = chapterId;
    }

    public int getType() {
        return type;
    }

    public int getChapterId() {
        return chapterId;
    }
}
