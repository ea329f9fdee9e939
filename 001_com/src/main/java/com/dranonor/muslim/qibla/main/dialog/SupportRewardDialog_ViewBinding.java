/*
 * Connects a SupportRewardDialog to its layout. The constructor finds each required view by id,
 * casts it and stores it in the dialog's fields, then attaches debounced click listeners that call
 * the dialog's handlers. btnUse goes to onViewClicked(), ivClose to onivCloseViewClicked() and
 * tv_exit to oniTvExitViewClicked(); the last two are bound only for their clicks and have no
 * field on the dialog. unbind() clears the dialog's fields and removes the three listeners, and it
 * may be called only once.
 */
package com.dranonor.muslim.qibla.main.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SupportRewardDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), whose null check uses it to detect a second call.
   */
  public SupportRewardDialog target;

  public View btnUseView;

  public View ivCloseView;

  public View tvExitView;

  @UiThread
  public SupportRewardDialog_ViewBinding(final SupportRewardDialog target, View source) {
    this.target = target;

    // Each findRequired lookup throws IllegalStateException, naming the field, if its id is
    // missing or the view has the wrong type, so the layout must contain all of these views.
    target.tvGotType = Utils.findRequiredViewAsType(source, R.id.tvGotType, "field 'tvGotType'", TextView.class);
    target.tvGotTypeValue = Utils.findRequiredViewAsType(source, R.id.tvGotTypeValue, "field 'tvGotTypeValue'", TextView.class);
    target.ivQuranBg = Utils.findRequiredViewAsType(source, R.id.ivQuranBg, "field 'ivQuranBg'", ImageView.class);
    target.tvQuran = Utils.findRequiredViewAsType(source, R.id.tvQuran, "field 'tvQuran'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvAvatarName = Utils.findRequiredViewAsType(source, R.id.tvAvatarName, "field 'tvAvatarName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", ConstraintLayout.class);
    View view;
    // The found View is kept uncast in btnUseView for unbind() and cast to Button for the dialog's
    // field.
    view = Utils.findRequiredView(source, R.id.btnUse, "field 'btnUse' and method 'onViewClicked'");
    target.btnUse = Utils.castView(view, R.id.btnUse, "field 'btnUse'", Button.class);
    btnUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleBg = Utils.findRequiredView(source, R.id.titleBg, "field 'titleBg'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivWallpaper = Utils.findRequiredViewAsType(source, R.id.ivWallpaper, "field 'ivWallpaper'", ImageView.class);
    // Only the listener is wired here; the view is held solely in ivCloseView so the listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onivCloseViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onivCloseViewClicked();
      }
    });
    // Same pattern as the close icon: the view is kept just in tvExitView, for unbind().
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'oniTvExitViewClicked'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oniTvExitViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportRewardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGotType = null;
    target.tvGotTypeValue = null;
    target.ivQuranBg = null;
    target.tvQuran = null;
    target.ivAvatar = null;
    target.tvAvatarName = null;
    target.tvName = null;
    target.llContent = null;
    target.btnUse = null;
    target.titleBg = null;
    target.tvTitle = null;
    target.ivWallpaper = null;

    // Listeners are detached through the views saved on this object, which remain set even though
    // the dialog's fields were just nulled.
    btnUseView.setOnClickListener(null);
    btnUseView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
