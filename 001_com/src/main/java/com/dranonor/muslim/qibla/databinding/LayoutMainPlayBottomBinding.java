/*
 * Wraps a ConstraintLayout as this ViewBinding's root; getRoot returns null until a caller assigns
 * the public rootLayout field.
 */
package com.dranonor.muslim.qibla.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutMainPlayBottomBinding implements ViewBinding {

    public ConstraintLayout rootLayout;

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
