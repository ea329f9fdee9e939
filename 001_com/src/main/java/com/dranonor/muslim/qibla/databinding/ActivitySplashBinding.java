/*
 * Exposes a RelativeLayout as a view binding root through a public mutable field that getRoot
 * returns unchanged.
 */
package com.dranonor.muslim.qibla.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
