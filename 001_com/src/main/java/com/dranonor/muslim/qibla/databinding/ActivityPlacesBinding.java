/*
 * Stores a LinearLayout root in a mutable field; getRoot returns that reference, null if
 * unassigned.
 */
package com.dranonor.muslim.qibla.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityPlacesBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
