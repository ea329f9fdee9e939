package unnamed;

/**
 * One row of the home (Today) list: its type, which picks the card that shows it, the data the
 * card binds, and two display flags. The type values are also the rows' order in the list. A
 * live item (posted by MainViewModel) without data stands for "no such row"; the rows without
 * data below are fixed and read their content themselves.
 */
public class HomeItem {

    /** Location, dates, next prayer and the module grid. Data: the LocationCompat or null. */
    public static final int TYPE_HEADER = 0;
    /** The adhan can't be heard. Data: Boolean.TRUE while notifications or their volume are off. */
    public static final int TYPE_NOTIFY = 1;
    /** Ramadan fasting times. Data: the day of Ramadan (Integer). */
    public static final int TYPE_FITR = 2;
    /** Verse of the day. Data: the DailyVerseModel. */
    public static final int TYPE_DAILY_CLASS = 3;
    /** Native ad slot. Data: the AdPlacement. */
    public static final int TYPE_AD = 4;
    /** Dua of the day. Data: the DuasAyaModel. */
    public static final int TYPE_DAILY_DUAS = 5;
    /**
     * The types from here to TYPE_REMOVE_AD have no data documented.
     */
    public static final int TYPE_DAILY_QUESTION = 6;
    public static final int TYPE_SHAHADAH = 7;
    /** One video. Data: the VideoModel. */
    public static final int TYPE_VIDEO = 8;
    public static final int TYPE_WALLPAPER = 9;
    public static final int TYPE_SHARE = 10;
    public static final int TYPE_COV19 = 11;
    /** House ad. Data: the CustomAdType. */
    public static final int TYPE_CUSTOM_AD = 12;
    public static final int TYPE_REMOVE_AD = 13;

    /**
     * Fixed at construction. It picks the card and also the row's place in the list order, so a
     * new value decides where the row sits.
     */
    public final int type;
    public final Object data;
    /**
     * Display flags set after construction. Both start false.
     */
    public boolean first;
    public boolean menuHidden;

    public HomeItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * For the fixed rows that read their content themselves. Their data is null.
     */
    public HomeItem(int type) {
        this(type, null);
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    /**
     * True for the first row of a run of rows of the same type (e.g. the first video).
     */
    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    /**
     * True when the card hides its left and right menu buttons.
     */
    public boolean isMenuHidden() {
        return menuHidden;
    }

    public void setMenuHidden(boolean menuHidden) {
        this.menuHidden = menuHidden;
    }
}
