/*
 * Exposes a CoordinatorLayout root via ViewBinding; rootView is public and assigned by callers,
 * and getRoot returns it as is.
 */
package com.dranonor.muslim.qibla.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentTodayBinding implements ViewBinding {
    @NonNull
    public CoordinatorLayout rootView;

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
