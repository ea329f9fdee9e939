/*
 * Binds PrayerShareActivity's close button, location and date labels, and layout containers from
 * source. It also attaches debounced click listeners to the close and share buttons. The share
 * button is not stored on the activity, so shareButton here is the only reference unbind has to
 * detach its listener.
 */
package com.dranonor.muslim.qibla.pray.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrayerShareActivity_ViewBinding implements Unbinder {
  public PrayerShareActivity target;

  public View closeButton;

  public View shareButton;

  @UiThread
  public PrayerShareActivity_ViewBinding(PrayerShareActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ivClose is missing or is not an ImageView. Either way the activity's close handler
    // is never wired.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // These are plain lookups with no listener. Each throws if its id is absent or the view has
    // another type.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDateMuslim = Utils.findRequiredViewAsType(source, R.id.tvDateMuslim, "field 'tvDateMuslim'", TextView.class);
    target.locaion = Utils.findRequiredViewAsType(source, R.id.locaion, "field 'locaion'", ViewGroup.class);
    target.llPrayers = Utils.findRequiredViewAsType(source, R.id.llPrayers, "field 'llPrayers'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    // The error text names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onBtnShareViewClicked'");
    shareButton = view;
    // The debouncing listener suppresses repeated clicks until the main thread re-enables them, so
    // a quick double tap shares once. It captures the target parameter directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnShareViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrayerShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvLocation = null;
    target.tvDate = null;
    target.tvDateMuslim = null;
    target.locaion = null;
    target.llPrayers = null;
    target.llContent = null;

    // Listeners are detached only after the activity's fields are nulled, using the views this
    // object kept.
    closeButton.setOnClickListener(null);
    closeButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
