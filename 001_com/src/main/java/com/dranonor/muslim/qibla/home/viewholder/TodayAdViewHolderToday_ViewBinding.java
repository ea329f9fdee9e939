/*
 * Binds an ad holder's single FrameLayout container from the root view and clears it again on
 * unbind. Construction throws if the fl_adver id is missing, and a second unbind throws
 * IllegalStateException.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;

public class TodayAdViewHolderToday_ViewBinding implements Unbinder {
  public TodayAdViewHolderToday target;

  @UiThread
  public TodayAdViewHolderToday_ViewBinding(TodayAdViewHolderToday target, View source) {
    this.target = target;

    target.flAdver = Utils.findRequiredViewAsType(source, R.id.fl_adver, "field 'flAdver'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayAdViewHolderToday target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind fail at the check above.
    this.target = null;

    target.flAdver = null;
  }
}
