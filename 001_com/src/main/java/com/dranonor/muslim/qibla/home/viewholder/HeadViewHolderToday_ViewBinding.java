/*
 * Wires a HeadViewHolderToday to views found under a root view. The constructor looks up each view
 * by resource id and stores it in the holder's fields. It also attaches debounced click listeners,
 * and all three of them forward to the holder's onViewClicked(View). unbind reverses this: it
 * nulls the holder's fields and detaches the listeners, so neither the binder nor the holder keeps
 * pointing into the view tree. The constructor must run before the holder uses its views, and
 * unbind may be called only once.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HeadViewHolderToday_ViewBinding implements Unbinder {

  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  public HeadViewHolderToday target;

  /**
   * Kept apart from target.ivMute so that unbind can still detach this listener after it has
   * already nulled the holder's field.
   */
  public View muteView;

  public View bgView;

  /**
   * llLocation gets a click listener but no holder field, so this is the only reference unbind can
   * use to remove that listener.
   */
  public View locationView;

  @UiThread
  public HeadViewHolderToday_ViewBinding(HeadViewHolderToday target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source, and the quoted text names the
    // field in that error.
    target.tvIslamicTime = Utils.findRequiredViewAsType(source, R.id.tv_islamic_time, "field 'tvIslamicTime'", TextView.class);
    target.tvStandardTime = Utils.findRequiredViewAsType(source, R.id.tv_standard_time, "field 'tvStandardTime'", TextView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class);
    target.tvNextPrayerName = Utils.findRequiredViewAsType(source, R.id.tv_next_prayer_name, "field 'tvNextPrayerName'", TextView.class);
    target.tvNextPrayerTime = Utils.findRequiredViewAsType(source, R.id.tv_next_prayer_time, "field 'tvNextPrayerTime'", TextView.class);
    target.tvTimeCountDown = Utils.findRequiredViewAsType(source, R.id.tv_time_count_down, "field 'tvTimeCountDown'", TextView.class);
    View view;
    // The mute icon, the background image and the location row all call the same onViewClicked.
    // Each passes the clicked view, so the holder can tell them apart by id.
    view = Utils.findOptionalViewAsType(source, R.id.iv_mute, "field 'ivMute' and method 'onViewClicked'", View.class);
    target.ivMute = Utils.castView(view, R.id.iv_mute, "field 'ivMute'", ImageView.class);
    muteView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.iv_bg, "field 'ivBg' and method 'onViewClicked'", View.class);
    target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.recycleviewItems = Utils.findRequiredViewAsType(source, R.id.rvNavigation, "field 'recycleviewItems'", RecyclerView.class);
    // The two status-bar offset views are looked up as optional, so these fields can be left null
    // when the layout has no such view.
    target.statusBarOffset = Utils.findOptionalViewAsType(source, R.id.statusBarOffset, "field 'statusBarOffset'", View.class);
    target.statusBarOffsetFloat = Utils.findOptionalViewAsType(source, R.id.statusBarOffsetFloat, "field 'statusBarOffsetFloat'", View.class);
    target.tvPrayerNameFloat = Utils.findRequiredViewAsType(source, R.id.tvPrayerNameFloat, "field 'tvPrayerNameFloat'", TextView.class);
    target.tvPrayerTimeFloat = Utils.findRequiredViewAsType(source, R.id.tvPrayerTimeFloat, "field 'tvPrayerTimeFloat'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", ViewGroup.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    view = Utils.findOptionalViewAsType(source, R.id.llLocation, "method 'onViewClicked'", View.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadViewHolderToday target = this.target;
    // The first unbind cleared target, so a repeat call fails here instead of touching stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIslamicTime = null;
    target.tvStandardTime = null;
    target.tvLocationName = null;
    target.tvNextPrayerName = null;
    target.tvNextPrayerTime = null;
    target.tvTimeCountDown = null;
    target.ivMute = null;
    target.ivBg = null;
    target.recycleviewItems = null;
    target.statusBarOffset = null;
    target.statusBarOffsetFloat = null;
    target.tvPrayerNameFloat = null;
    target.tvPrayerTimeFloat = null;
    target.titleLayout = null;
    target.appBar = null;

    // Listeners can still be removed after the holder's fields are nulled, because muteView,
    // bgView and locationView hold their own references to the same views.
    muteView.setOnClickListener(null);
    muteView = null;
    bgView.setOnClickListener(null);
    bgView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
