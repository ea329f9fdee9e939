/*
 * Binds a DuasActivity's tab layout and view pager from the source view by id and sets both fields
 * back to null in unbind; no clicks are wired.
 */
package com.dranonor.muslim.qibla.doa;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;

public class DuasActivity_ViewBinding implements Unbinder {
  public DuasActivity target;

  @UiThread
  public DuasActivity_ViewBinding(DuasActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuasActivity target = this.target;
    // A repeat unbind throws, since the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
