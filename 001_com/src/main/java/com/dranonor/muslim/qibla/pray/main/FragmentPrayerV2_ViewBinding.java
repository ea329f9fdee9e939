/*
 * Looks up ten views in the fragment's layout by id and stores them in the matching fields of
 * FragmentPrayerV2, then clears those fields again on unbind. No click listeners are attached, so
 * the only state kept here is the target reference. The constructor has to run before the fragment
 * reads its view fields, and unbind may be called at most once.
 */
package com.dranonor.muslim.qibla.pray.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;

public class FragmentPrayerV2_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only so that unbind can reach it. Unbind sets this to null, which makes any
   * second unbind call throw.
   */
  public FragmentPrayerV2 target;

  @UiThread
  public FragmentPrayerV2_ViewBinding(FragmentPrayerV2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class. The quoted text names the field in that error message.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.ivDay = Utils.findRequiredViewAsType(source, R.id.ivDay, "field 'ivDay'", ImageView.class);
    target.prayerHeader = Utils.findRequiredViewAsType(source, R.id.prayerHeader, "field 'prayerHeader'", ViewGroup.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.ivPrayerSetting = Utils.findRequiredViewAsType(source, R.id.ivPrayerSetting, "field 'ivPrayerSetting'", ImageView.class);
    target.ivPrayerCalendar = Utils.findRequiredViewAsType(source, R.id.ivPrayerCalendar, "field 'ivPrayerCalendar'", ImageView.class);
    target.tvPrayerName = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvPrayerName'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.statusBarOffset = Utils.findRequiredView(source, R.id.statusBarOffset, "field 'statusBarOffset'");
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPrayerV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the fragment no longer keeps its old views reachable once
    // its view hierarchy is gone.
    target.tvDate = null;
    target.ivDay = null;
    target.prayerHeader = null;
    target.tvLocation = null;
    target.ivPrayerSetting = null;
    target.ivPrayerCalendar = null;
    target.tvPrayerName = null;
    target.tvCountDown = null;
    target.statusBarOffset = null;
    target.ivHelp = null;
  }
}
