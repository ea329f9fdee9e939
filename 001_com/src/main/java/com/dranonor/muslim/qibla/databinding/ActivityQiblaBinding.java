/*
 * Exposes a FrameLayout root for view binding; callers set rootView themselves and getRoot returns
 * that same reference.
 */
package com.dranonor.muslim.qibla.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityQiblaBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
