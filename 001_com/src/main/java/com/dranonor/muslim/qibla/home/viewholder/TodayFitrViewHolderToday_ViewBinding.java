/*
 * Extends the base card binding for TodayFitrViewHolderToday with start, end, day-count and
 * reading-progress rows, each made of texts plus a container group. Only the left and right menu
 * items get listeners, which call onLlMenuLeftClicked and onLlMenuRightClicked through debounced
 * click filters. unbind clears the ten added fields and both listeners, then delegates to the base
 * unbind.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TodayFitrViewHolderToday_ViewBinding extends TodayBaseTodayViewHolder_ViewBinding {
  /**
   * Concrete-typed holder reference, because the base-typed target cannot reach the start, end and
   * progress fields.
   */
  public TodayFitrViewHolderToday fitrTarget;

  public View menuLeftView;

  public View menuRightView;

  @UiThread
  public TodayFitrViewHolderToday_ViewBinding(TodayFitrViewHolderToday fitrTarget, View source) {
    super(fitrTarget, source);

    this.fitrTarget = fitrTarget;

    // All ten lookups are required, so a layout used for this card must contain every id, or
    // construction throws naming the missing field.
    fitrTarget.tvStartTitle = Utils.findRequiredViewAsType(source, R.id.tv_start_title, "field 'tvStartTitle'", TextView.class);
    fitrTarget.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    fitrTarget.tvEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_title, "field 'tvEndTitle'", TextView.class);
    fitrTarget.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    fitrTarget.tvDayCount = Utils.findRequiredViewAsType(source, R.id.tvDayCount, "field 'tvDayCount'", TextView.class);
    fitrTarget.llStart = Utils.findRequiredViewAsType(source, R.id.llStart, "field 'llStart'", ViewGroup.class);
    fitrTarget.llEnd = Utils.findRequiredViewAsType(source, R.id.llEnd, "field 'llEnd'", ViewGroup.class);
    fitrTarget.llDayCount = Utils.findRequiredViewAsType(source, R.id.llDayCount, "field 'llDayCount'", ViewGroup.class);
    fitrTarget.llQuranReading = Utils.findRequiredViewAsType(source, R.id.llQuranReading, "field 'llQuranReading'", ViewGroup.class);
    fitrTarget.tvQuranReadingProgress = Utils.findRequiredViewAsType(source, R.id.tvQuranReadingProgress, "field 'tvQuranReadingProgress'", TextView.class);
    View view;
    // The base also stores ll_menu_left and ll_menu_right as llMenuLeft and llMenuRight. These
    // extra references exist only so unbind can remove the listeners.
    view = Utils.findOptionalViewAsType(source, R.id.ll_menu_left, "method 'onLlMenuLeftClicked'", View.class);
    menuLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fitrTarget.onLlMenuLeftClicked();
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.ll_menu_right, "method 'onLlMenuRightClicked'", View.class);
    menuRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fitrTarget.onLlMenuRightClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TodayFitrViewHolderToday fitrTarget = this.fitrTarget;
    if (fitrTarget == null) throw new IllegalStateException("Bindings already cleared.");
    this.fitrTarget = null;

    fitrTarget.tvStartTitle = null;
    fitrTarget.tvStart = null;
    fitrTarget.tvEndTitle = null;
    fitrTarget.tvEnd = null;
    fitrTarget.tvDayCount = null;
    fitrTarget.llStart = null;
    fitrTarget.llEnd = null;
    fitrTarget.llDayCount = null;
    fitrTarget.llQuranReading = null;
    fitrTarget.tvQuranReadingProgress = null;

    menuLeftView.setOnClickListener(null);
    menuLeftView = null;
    menuRightView.setOnClickListener(null);
    menuRightView = null;

    // Runs last, so the base clears the shared fields and its own target after this class has
    // finished.
    super.unbind();
  }
}
