/*
 * Connects a NotificationRecordDialog to the views in its layout. The constructor looks up each
 * required view by id and stores it in the dialog's fields. It also routes clicks on ivNo, ivYes,
 * tvDone and tvViewTracker to the dialog's matching handler methods. The four clickable views are
 * kept in this object's own fields as well, so unbind() can detach their listeners later. unbind()
 * may run only once after construction; a second call throws IllegalStateException because target
 * has already been cleared.
 */
package com.dranonor.muslim.qibla.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationRecordDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); its null value is what marks the bindings as
   * already cleared.
   */
  public NotificationRecordDialog target;

  /**
   * Held apart from target.ivNo so unbind() can still remove the click listener after the dialog's
   * own field has been nulled.
   */
  public View ivNoView;

  public View ivYesView;

  public View tvDoneView;

  public View tvViewTrackerView;

  @UiThread
  public NotificationRecordDialog_ViewBinding(final NotificationRecordDialog target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    View view;
    // findRequiredView throws if the layout lacks this id, and the description string goes into
    // that error message. The same View is cast to ImageView for the dialog's field and kept
    // uncast for removing the listener.
    view = Utils.findRequiredView(source, R.id.ivNo, "field 'ivNo' and method 'onIvNoClicked'");
    target.ivNo = Utils.castView(view, R.id.ivNo, "field 'ivNo'", ImageView.class);
    ivNoView = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap calls onIvNoClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvNoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYes, "field 'ivYes' and method 'onIvYesClicked'");
    target.ivYes = Utils.castView(view, R.id.ivYes, "field 'ivYes'", ImageView.class);
    ivYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvYesClicked();
      }
    });
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    // Bound without a cast, so any View subclass with this id satisfies it.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.tvDone, "field 'tvDone' and method 'onTvDoneClicked'");
    target.tvDone = Utils.castView(view, R.id.tvDone, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvDoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewTracker, "field 'tvViewTracker' and method 'onTvViewTrackerClicked'");
    target.tvViewTracker = Utils.castView(view, R.id.tvViewTracker, "field 'tvViewTracker'", TextView.class);
    tvViewTrackerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvViewTrackerClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationRecordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the dialog's view references so the dialog no longer holds the view tree after
    // unbinding.
    target.ivIcon = null;
    target.ivNo = null;
    target.ivYes = null;
    target.llSelect = null;
    target.divider = null;
    target.tvDone = null;
    target.tvViewTracker = null;
    target.tvTitle = null;

    // Listeners are detached through the views saved on this object, which are still set even
    // though the dialog's fields were just nulled.
    ivNoView.setOnClickListener(null);
    ivNoView = null;
    ivYesView.setOnClickListener(null);
    ivYesView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    tvViewTrackerView.setOnClickListener(null);
    tvViewTrackerView = null;
  }
}
