/*
 * Binds a custom ad holder's one ImageView, ivImage, from the root view and clears it on unbind.
 * Construction throws if the id is absent, and a second unbind throws IllegalStateException.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;

public class TodayCustomAdViewHolderToday_ViewBinding implements Unbinder {
  public TodayCustomAdViewHolderToday target;

  @UiThread
  public TodayCustomAdViewHolderToday_ViewBinding(TodayCustomAdViewHolderToday target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayCustomAdViewHolderToday target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field is what lets the null check catch repeated unbinds.
    this.target = null;

    target.ivImage = null;
  }
}
