/*
 * Wires PrayerNotificationSettingActivity to its layout. It looks up sixteen views by id, stores
 * them in the activity's fields, and routes clicks on eleven of them to the activity's handlers
 * through debounced listeners. Those eleven clickable views are also kept in this object's own
 * fields, because unbind needs them to detach the listeners after the activity's fields have been
 * cleared. Construction belongs on the main thread once the layout exists, and unbind may run only
 * once.
 */
package com.dranonor.muslim.qibla.pray.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrayerNotificationSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind reads it once, nulls it, and throws if it was
   * already null.
   */
  public PrayerNotificationSettingActivity target;

  /**
   * Kept apart from target.ivClose so the listener can still be removed in unbind after that
   * activity field has been nulled.
   */
  public View closeButton;

  /**
   * This field and the next three hold the four notification-type options, which all report to the
   * same handler.
   */
  public View disabledOption;

  public View ringOption;

  public View athanOption;

  public View silentOption;

  /**
   * This field and the next three are the four timing options, which all report to
   * onPreNotificationClicked.
   */
  public View onTimeOption;

  public View preNotification5MinOption;

  public View preNotification10MinOption;

  public View preNotification15MinOption;

  public View minusButton;

  public View addButton;

  @UiThread
  public PrayerNotificationSettingActivity_ViewBinding(PrayerNotificationSettingActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view. The view is first found as a plain View and then cast to the
    // field's type, so a missing id and a wrong view type give separate errors.
    View view;
    target.tvPrayerName = Utils.findRequiredViewAsType(source, R.id.tvPrayerName, "field 'tvPrayerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    closeButton = view;
    // The debouncing listener drops further debounced clicks until the main thread runs its
    // re-enable step, so a fast double tap calls the handler once. The anonymous class captures
    // the constructor's target parameter, not this.target, so nulling that field alone would not
    // stop it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvPrayerNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tvPrayerNotificationTitle, "field 'tvPrayerNotificationTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNotificationDisabled, "field 'tvNotificationDisabled' and method 'onNotificationTypeClicked'");
    target.tvNotificationDisabled = Utils.castView(view, R.id.tvNotificationDisabled, "field 'tvNotificationDisabled'", TextView.class);
    disabledOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so one handler can tell the four type options apart; for
        // example, an athan tap passes the view stored in athanOption.
        target.onNotificationTypeClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNotificationRing, "field 'tvNotificationRing' and method 'onNotificationTypeClicked'");
    target.tvNotificationRing = Utils.castView(view, R.id.tvNotificationRing, "field 'tvNotificationRing'", TextView.class);
    ringOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationTypeClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNotificationAthan, "field 'tvNotificationAthan' and method 'onNotificationTypeClicked'");
    target.tvNotificationAthan = Utils.castView(view, R.id.tvNotificationAthan, "field 'tvNotificationAthan'", TextView.class);
    athanOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationTypeClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNotificationSlient, "field 'tvNotificationSlient' and method 'onNotificationTypeClicked'");
    target.tvNotificationSlient = Utils.castView(view, R.id.tvNotificationSlient, "field 'tvNotificationSlient'", TextView.class);
    silentOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationTypeClicked(v);
      }
    });
    target.tvPrayerPreNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tvPrayerPreNotificationTitle, "field 'tvPrayerPreNotificationTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPreNotificationOnTime, "field 'tvPreNotificationOnTime' and method 'onPreNotificationClicked'");
    target.tvPreNotificationOnTime = Utils.castView(view, R.id.tvPreNotificationOnTime, "field 'tvPreNotificationOnTime'", TextView.class);
    onTimeOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The timing row follows the same pattern: on time, 5, 10 and 15 minutes all reach
        // onPreNotificationClicked with the view that was tapped.
        target.onPreNotificationClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPreNotification5Min, "field 'tvPreNotification5Min' and method 'onPreNotificationClicked'");
    target.tvPreNotification5Min = Utils.castView(view, R.id.tvPreNotification5Min, "field 'tvPreNotification5Min'", TextView.class);
    preNotification5MinOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreNotificationClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPreNotification10Min, "field 'tvPreNotification10Min' and method 'onPreNotificationClicked'");
    target.tvPreNotification10Min = Utils.castView(view, R.id.tvPreNotification10Min, "field 'tvPreNotification10Min'", TextView.class);
    preNotification10MinOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreNotificationClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPreNotification15Min, "field 'tvPreNotification15Min' and method 'onPreNotificationClicked'");
    target.tvPreNotification15Min = Utils.castView(view, R.id.tvPreNotification15Min, "field 'tvPreNotification15Min'", TextView.class);
    preNotification15MinOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreNotificationClicked(v);
      }
    });
    // tvEditTime and tvCount are bound as fields only. The count shown between the minus and add
    // buttons gets no listener here.
    target.tvEditTime = Utils.findRequiredViewAsType(source, R.id.tvEditTime, "field 'tvEditTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMinus, "field 'ivMinus' and method 'onIvMinusClicked'");
    target.ivMinus = Utils.castView(view, R.id.ivMinus, "field 'ivMinus'", ImageView.class);
    minusButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Minus and add each have a dedicated handler, so no view is passed to them.
        target.onIvMinusClicked();
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onIvAddClicked'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvAddClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrayerNotificationSettingActivity target = this.target;
    // Fails fast on a second unbind instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. The clickable views stay reachable through this
    // object's own fields for the listener removal below.
    target.tvPrayerName = null;
    target.ivClose = null;
    target.tvPrayerNotificationTitle = null;
    target.tvNotificationDisabled = null;
    target.tvNotificationRing = null;
    target.tvNotificationAthan = null;
    target.tvNotificationSlient = null;
    target.tvPrayerPreNotificationTitle = null;
    target.tvPreNotificationOnTime = null;
    target.tvPreNotification5Min = null;
    target.tvPreNotification10Min = null;
    target.tvPreNotification15Min = null;
    target.tvEditTime = null;
    target.ivMinus = null;
    target.tvCount = null;
    target.ivAdd = null;

    // Removing each listener drops the view's reference to the anonymous class and, through it, to
    // the activity. After this, taps on these views do nothing.
    closeButton.setOnClickListener(null);
    closeButton = null;
    disabledOption.setOnClickListener(null);
    disabledOption = null;
    ringOption.setOnClickListener(null);
    ringOption = null;
    athanOption.setOnClickListener(null);
    athanOption = null;
    silentOption.setOnClickListener(null);
    silentOption = null;
    onTimeOption.setOnClickListener(null);
    onTimeOption = null;
    preNotification5MinOption.setOnClickListener(null);
    preNotification5MinOption = null;
    preNotification10MinOption.setOnClickListener(null);
    preNotification10MinOption = null;
    preNotification15MinOption.setOnClickListener(null);
    preNotification15MinOption = null;
    minusButton.setOnClickListener(null);
    minusButton = null;
    addButton.setOnClickListener(null);
    addButton = null;
  }
}
