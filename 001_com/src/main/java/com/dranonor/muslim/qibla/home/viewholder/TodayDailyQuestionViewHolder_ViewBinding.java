/*
 * Extends the base card binding for TodayDailyQuestionViewHolder with a question text, four option
 * groups and a tip text, all of them required. Only the right menu item gets a listener, which
 * calls onLlMenuRightClicked through a debounced click filter. unbind clears these six fields and
 * that listener before delegating to the base unbind.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TodayDailyQuestionViewHolder_ViewBinding extends TodayBaseTodayViewHolder_ViewBinding {
  /**
   * Concrete-typed holder reference, because the base target is typed as the base holder and
   * cannot reach tvQuestion or the option groups.
   */
  public TodayDailyQuestionViewHolder dailyQuestionTarget;

  public View menuRightView;

  @UiThread
  public TodayDailyQuestionViewHolder_ViewBinding(TodayDailyQuestionViewHolder dailyQuestionTarget,
      View source) {
    super(dailyQuestionTarget, source);

    this.dailyQuestionTarget = dailyQuestionTarget;

    dailyQuestionTarget.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    // The four option groups are bound independently, so a layout missing any one of llOption1 to
    // llOption4 throws here.
    dailyQuestionTarget.llOption1 = Utils.findRequiredViewAsType(source, R.id.llOption1, "field 'llOption1'", ViewGroup.class);
    dailyQuestionTarget.llOption2 = Utils.findRequiredViewAsType(source, R.id.llOption2, "field 'llOption2'", ViewGroup.class);
    dailyQuestionTarget.llOption3 = Utils.findRequiredViewAsType(source, R.id.llOption3, "field 'llOption3'", ViewGroup.class);
    dailyQuestionTarget.llOption4 = Utils.findRequiredViewAsType(source, R.id.llOption4, "field 'llOption4'", ViewGroup.class);
    dailyQuestionTarget.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    View view;
    view = Utils.findOptionalViewAsType(source, R.id.ll_menu_right, "method 'onLlMenuRightClicked'", View.class);
    menuRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dailyQuestionTarget.onLlMenuRightClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TodayDailyQuestionViewHolder dailyQuestionTarget = this.dailyQuestionTarget;
    if (dailyQuestionTarget == null) throw new IllegalStateException("Bindings already cleared.");
    this.dailyQuestionTarget = null;

    dailyQuestionTarget.tvQuestion = null;
    dailyQuestionTarget.llOption1 = null;
    dailyQuestionTarget.llOption2 = null;
    dailyQuestionTarget.llOption3 = null;
    dailyQuestionTarget.llOption4 = null;
    dailyQuestionTarget.tvTip = null;

    menuRightView.setOnClickListener(null);
    menuRightView = null;

    // Runs last, so the shared card fields and the base target are cleared after this class's own
    // cleanup.
    super.unbind();
  }
}
