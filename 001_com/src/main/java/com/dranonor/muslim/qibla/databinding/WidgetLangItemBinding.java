/*
 * Exposes a view-binding root layout through a public field; getRoot returns whatever was last
 * assigned there, or null if nothing was.
 */
package com.dranonor.muslim.qibla.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WidgetLangItemBinding implements ViewBinding {

    public ConstraintLayout root;

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
