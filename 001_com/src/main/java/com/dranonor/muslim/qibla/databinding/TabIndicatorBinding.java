/*
 * Exposes a RelativeLayout through getRoot; the public rootLayout field stays null until something
 * assigns it.
 */
package com.dranonor.muslim.qibla.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class TabIndicatorBinding implements ViewBinding {

    public RelativeLayout rootLayout;

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
