/*
 * Binds the app bar, tab layout, view pager and toolbar container of QuranFragmentV2 from the
 * fragment's root view, and sets them to null on unbind. The lookups are required, so a missing id
 * or a view of the wrong type throws at construction instead of leaving a null field.
 */
package com.dranonor.muslim.qibla.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;

public class QuranFragmentV2_ViewBinding implements Unbinder {
  public QuranFragmentV2 target;

  @UiThread
  public QuranFragmentV2_ViewBinding(QuranFragmentV2 target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuranFragmentV2 target = this.target;
    // Guards against a second unbind: the target is cleared before the fields, so a repeat call
    // always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlToolbar = null;
  }
}
