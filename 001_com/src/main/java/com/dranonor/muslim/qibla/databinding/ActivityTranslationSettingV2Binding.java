/*
 * Wraps a ConstraintLayout root for view binding in a public, assignable field; getRoot returns
 * whatever reference that field holds.
 */
package com.dranonor.muslim.qibla.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityTranslationSettingV2Binding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
