package com.almelia.base;

/**
 * Options of a list screen, set by the screen before or while its list is built.
 * The list bases read showDivider when they build the RecyclerView. Refresh and load-more are kept
 * as the screens ask; the bases offer no pull-to-refresh or paging view, and every screen turns
 * both off.
 */
public class ListConfig {
    /**
     * Both default to on, so a screen that wants them off must set that itself.
     */
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * Off unless set. It is read once, when the list is built, so a later change has no effect.
     */
    private boolean showDivider;

    public ListConfig setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        return this;
    }

    public ListConfig setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        return this;
    }

    public ListConfig setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    public boolean isShowDivider() {
        return showDivider;
    }
}
