// Stand-in for the TopOn SDK (not served here): the views of a native ad to make clickable.
package com.torvolia.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed to {@link NativeAd#prepare}; the renderer fills in the views it binds.
 */
public class TUNativePrepareInfo {
    private View titleView;
    private View descView;
    private View ctaView;
    private View iconView;
    private View closeView;
    private List<View> clickViewList = new ArrayList<>();

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public void setDescView(View descView) {
        this.descView = descView;
    }

    public void setCtaView(View ctaView) {
        this.ctaView = ctaView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public void setCloseView(View closeView) {
        this.closeView = closeView;
    }

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }
}
