/*
 * Wraps a FrameLayout root for view binding; the field is set from outside and getRoot simply
 * returns that same reference.
 */
package com.dranonor.muslim.qibla.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityRamadanPostsFavoriteBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
