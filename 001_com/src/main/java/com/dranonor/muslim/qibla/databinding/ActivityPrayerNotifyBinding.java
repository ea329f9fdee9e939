/*
 * Exposes one assignable ConstraintLayout root and returns it from getRoot, null when never set.
 */
package com.dranonor.muslim.qibla.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityPrayerNotifyBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
