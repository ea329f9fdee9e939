/*
 * Keeps only a public RelativeLayout root for ViewBinding, returned unchanged by getRoot, null
 * before assignment.
 */
package com.dranonor.muslim.qibla.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
