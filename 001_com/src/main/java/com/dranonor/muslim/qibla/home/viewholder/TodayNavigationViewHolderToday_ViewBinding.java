/*
 * Binds the navigation holder's RecyclerView from the recycleview_items id and clears it on
 * unbind. Construction throws if the id is missing, and a second unbind throws
 * IllegalStateException because the first one nulls target.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;

public class TodayNavigationViewHolderToday_ViewBinding implements Unbinder {
  public TodayNavigationViewHolderToday target;

  @UiThread
  public TodayNavigationViewHolderToday_ViewBinding(TodayNavigationViewHolderToday target,
      View source) {
    this.target = target;

    target.recycleviewItems = Utils.findRequiredViewAsType(source, R.id.recycleview_items, "field 'recycleviewItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayNavigationViewHolderToday target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field is what marks the binding as cleared for the check above.
    this.target = null;

    target.recycleviewItems = null;
  }
}
