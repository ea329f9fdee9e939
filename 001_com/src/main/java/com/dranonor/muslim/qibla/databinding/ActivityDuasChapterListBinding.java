/*
 * Holds a public FrameLayout root with no child views; getRoot returns it, null until assigned.
 */
package com.dranonor.muslim.qibla.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityDuasChapterListBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
