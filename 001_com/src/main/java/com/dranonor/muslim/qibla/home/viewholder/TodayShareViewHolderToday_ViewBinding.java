/*
 * Extends the base today-card binding by attaching click handlers to the content text and the
 * right menu of TodayShareViewHolderToday. The superclass constructor runs first on the same
 * source view; this class keeps only the two clicked views, so that unbind can clear their
 * listeners before calling the superclass unbind.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.view.View;

import androidx.annotation.UiThread;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TodayShareViewHolderToday_ViewBinding extends TodayBaseTodayViewHolder_ViewBinding {
  public TodayShareViewHolderToday target;

  public View contentView;

  public View menuRightView;

  @UiThread
  public TodayShareViewHolderToday_ViewBinding(final TodayShareViewHolderToday target,
      View source) {
    // Java requires super to run first; it binds whatever views the base binding covers from the
    // same source.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_content, "method 'onTvContentClicked'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvContentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_right, "method 'onLlMenuRightClicked'");
    menuRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMenuRightClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this class's target makes a repeat unbind throw here, before any listener is
    // touched or super.unbind() is reached again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    contentView.setOnClickListener(null);
    contentView = null;
    menuRightView.setOnClickListener(null);
    menuRightView = null;

    // Called last, after this class's listeners are removed.
    super.unbind();
  }
}
