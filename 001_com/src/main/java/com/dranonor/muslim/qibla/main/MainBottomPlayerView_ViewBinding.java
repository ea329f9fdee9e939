/*
 * Builds the view binding that ButterKnife.bind uses for MainBottomPlayerView: it fills the eight
 * annotated fields from a root view and connects the play, Quran and close buttons to
 * onIvPlayClicked, onivQuranClicked and onIvMainPlayCloseClicked through debounced listeners. Each
 * of those three buttons is found once, cast into its field, and kept in a field here so unbind
 * can later remove its listener. unbind sets the holder's fields to null, then clears the
 * listeners, and throws if it is called twice.
 */
package com.dranonor.muslim.qibla.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainBottomPlayerView_ViewBinding implements Unbinder {
  public MainBottomPlayerView target;

  public View playView;

  public View quranView;

  public View closeView;

  @UiThread
  public MainBottomPlayerView_ViewBinding(final MainBottomPlayerView target, View source) {
    this.target = target;

    View view;
    // The untyped findRequiredView is used because the same view is needed both as an ImageView
    // field and as a click source; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onIvPlayClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQuran, "field 'ivQuran' and method 'onivQuranClicked'");
    target.ivQuran = Utils.castView(view, R.id.ivQuran, "field 'ivQuran'", ImageView.class);
    quranView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivQuranClicked();
      }
    });
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
    // The seekbar id comes from another package's R class, matching the @BindView on the field.
    target.seekbar = Utils.findRequiredViewAsType(source, com.lansaren.opensdk.ad.mediation.max.R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvPositiion = Utils.findRequiredViewAsType(source, R.id.tv_positiion, "field 'tvPositiion'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_main_play_close, "field 'ivMainPlayClose' and method 'onIvMainPlayCloseClicked'");
    target.ivMainPlayClose = Utils.castView(view, R.id.iv_main_play_close, "field 'ivMainPlayClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvMainPlayCloseClicked();
      }
    });
    // playLayout is declared as a plain View, so no cast is needed.
    target.playLayout = Utils.findRequiredView(source, R.id.play_layout, "field 'playLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBottomPlayerView target = this.target;
    // The target is cleared before the fields, so a repeat unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlay = null;
    target.ivQuran = null;
    target.tvChapter = null;
    target.seekbar = null;
    target.tvPositiion = null;
    target.tvDuration = null;
    target.ivMainPlayClose = null;
    target.playLayout = null;

    // Clearing the listeners removes each view's reference to them, and they capture the
    // MainBottomPlayerView.
    playView.setOnClickListener(null);
    playView = null;
    quranView.setOnClickListener(null);
    quranView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
