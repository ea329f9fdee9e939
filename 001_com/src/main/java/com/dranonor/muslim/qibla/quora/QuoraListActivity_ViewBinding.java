/*
 * Wires a QuoraListActivity to its inflated layout. The constructor looks up each view by resource
 * ID under source and stores it in the matching activity field. For five buttons it also installs
 * a debouncing click listener that calls the activity's handler. Those five views are kept in this
 * object's own fields so that unbind, which may run only once per binding, can detach their
 * listeners after clearing every activity field.
 */
package com.dranonor.muslim.qibla.quora;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Implements ButterKnife's Unbinder; an instance serves one activity and is spent after unbind,
 * since a second call finds target null and throws.
 */
public class QuoraListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the binding as already cleared.
   */
  public QuoraListActivity target;

  /**
   * Kept apart from target.btnShare so unbind can still reach the view to remove its listener
   * after the activity fields are nulled; the same holds for the four view fields below.
   */
  public View shareView;

  public View nextView;

  public View reportView;

  public View moreQuesView;

  public View showAnswerView;

  /**
   * Must run on the main thread. Each required lookup throws an exception naming the quoted field
   * if the ID is absent under source or the view has an incompatible type, so a layout missing any
   * of these IDs fails here rather than later.
   */
  @UiThread
  public QuoraListActivity_ViewBinding(final QuoraListActivity target, View source) {
    this.target = target;

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.llOptions, "field 'llOptions'", ViewGroup.class);
    // Reused for each clickable view: findRequiredView fetches it untyped, castView checks it
    // against the field's type, and the same reference is then saved and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onBtnShareClicked'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", ViewGroup.class);
    shareView = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive before the main thread
    // has finished handling the current one, so a quick double tap runs onBtnShareClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnShareClicked();
      }
    });
    // Same pattern as btnShare: each accepted tap on the next button calls onBtnNextBuClicked.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onBtnNextBuClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", ViewGroup.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnNextBuClicked();
      }
    });
    // Plain lookups with no listener; these views only need nulling in unbind.
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tvAnswerCount, "field 'tvAnswerCount'", TextView.class);
    target.ivComplete = Utils.findRequiredViewAsType(source, R.id.ivComplete, "field 'ivComplete'", ImageView.class);
    target.tvCompleteMessage = Utils.findRequiredViewAsType(source, R.id.tvCompleteMessage, "field 'tvCompleteMessage'", TextView.class);
    target.tvCompleteTitle = Utils.findRequiredViewAsType(source, R.id.tvCompleteTitle, "field 'tvCompleteTitle'", TextView.class);
    target.clTip = Utils.findRequiredViewAsType(source, R.id.clTip, "field 'clTip'", ViewGroup.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    // The report control is typed as ImageView rather than ViewGroup; castView checks only the
    // runtime type, so any ImageView with this ID is accepted and made clickable.
    view = Utils.findRequiredView(source, R.id.ivReport, "field 'ivReport' and method 'onTvReportClicked'");
    target.ivReport = Utils.castView(view, R.id.ivReport, "field 'ivReport'", ImageView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvReportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreQues, "field 'btnMoreQues' and method 'onBtnMoreQuesClicked'");
    target.btnMoreQues = Utils.castView(view, R.id.btnMoreQues, "field 'btnMoreQues'", ViewGroup.class);
    moreQuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnMoreQuesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowAnswer, "field 'btnShowAnswer' and method 'onBtnShowAnswerClicked'");
    target.btnShowAnswer = Utils.castView(view, R.id.btnShowAnswer, "field 'btnShowAnswer'", ViewGroup.class);
    showAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnShowAnswerClicked();
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", ConstraintLayout.class);
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.llQuestion, "field 'llQuestion'", ConstraintLayout.class);
    target.llQuestionContent = Utils.findRequiredViewAsType(source, R.id.llQuestionContent, "field 'llQuestionContent'", LinearLayout.class);
    target.ivLevelComplete = Utils.findRequiredViewAsType(source, R.id.ivLevelComplete, "field 'ivLevelComplete'", ImageView.class);
    target.tvLevelCompleteStar = Utils.findRequiredViewAsType(source, R.id.tvLevelCompleteStar, "field 'tvLevelCompleteStar'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.tvLevelStar = Utils.findRequiredViewAsType(source, R.id.tvLevelStar, "field 'tvLevelStar'", TextView.class);
    target.ivLevelCompleteStar = Utils.findRequiredViewAsType(source, R.id.ivLevelCompleteStar, "field 'ivLevelCompleteStar'", ImageView.class);
    target.ivLevelStar = Utils.findRequiredViewAsType(source, R.id.ivLevelStar, "field 'ivLevelStar'", ImageView.class);
    target.tvCorrectCount = Utils.findRequiredViewAsType(source, R.id.tvCorrectCount, "field 'tvCorrectCount'", TextView.class);
    target.tvIncorrectCount = Utils.findRequiredViewAsType(source, R.id.tvIncorrectCount, "field 'tvIncorrectCount'", TextView.class);
    // Both progress fields are CircularProgressBar views from the circularprogressbar library; the
    // second is bound to the ID pbProgress2, so its field name and layout ID differ.
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", CircularProgressBar.class);
    target.pbProgressComplete = Utils.findRequiredViewAsType(source, R.id.pbProgress2, "field 'pbProgressComplete'", CircularProgressBar.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the activity
   * fields and listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuoraListActivity target = this.target;
    // Clearing this.target before anything else makes a second call throw here. Otherwise it would
    // reach the saved views, which are already null, and fail at shareView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the released layout; activity
    // code that reads these fields after unbind will see null.
    target.tvQuestion = null;
    target.llOptions = null;
    target.btnShare = null;
    target.btnNext = null;
    target.tvAnswerCount = null;
    target.ivComplete = null;
    target.tvCompleteMessage = null;
    target.tvCompleteTitle = null;
    target.clTip = null;
    target.tvProgress = null;
    target.ivReport = null;
    target.btnMoreQues = null;
    target.btnShowAnswer = null;
    target.ivBack = null;
    target.ivSetting = null;
    target.titleLayout = null;
    target.llQuestion = null;
    target.llQuestionContent = null;
    target.ivLevelComplete = null;
    target.tvLevelCompleteStar = null;
    target.ivLevel = null;
    target.tvLevelStar = null;
    target.ivLevelCompleteStar = null;
    target.ivLevelStar = null;
    target.tvCorrectCount = null;
    target.tvIncorrectCount = null;
    target.pbProgress = null;
    target.pbProgressComplete = null;

    // Each listener is removed before its saved reference is dropped, because the anonymous
    // listeners capture the activity and a view that outlives it would otherwise keep it
    // reachable.
    shareView.setOnClickListener(null);
    shareView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    moreQuesView.setOnClickListener(null);
    moreQuesView = null;
    showAnswerView.setOnClickListener(null);
    showAnswerView = null;
  }
}
