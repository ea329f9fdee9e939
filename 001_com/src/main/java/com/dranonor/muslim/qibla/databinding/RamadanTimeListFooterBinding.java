/*
 * Wraps a LinearLayout as the ViewBinding root; getRoot returns null until something assigns the
 * public rootLayout field.
 */
package com.dranonor.muslim.qibla.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class RamadanTimeListFooterBinding implements ViewBinding {

    public LinearLayout rootLayout;

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
