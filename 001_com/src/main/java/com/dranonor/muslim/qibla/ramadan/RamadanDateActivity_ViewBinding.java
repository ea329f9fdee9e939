/*
 * Finds six required TextViews under the given root view and assigns them to the Ramadan date
 * activity's fields, then nulls those fields again on unbind. No click listeners are set, so no
 * view references are kept in this object. A missing id, or a view that is not a TextView, makes
 * the constructor throw, and a second unbind throws as well.
 */
package com.dranonor.muslim.qibla.ramadan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;

public class RamadanDateActivity_ViewBinding implements Unbinder {
  public RamadanDateActivity target;

  @UiThread
  public RamadanDateActivity_ViewBinding(RamadanDateActivity target, View source) {
    this.target = target;

    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tvMinutes, "field 'tvMinutes'", TextView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tvSeconds, "field 'tvSeconds'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RamadanDateActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.tvDay = null;
    target.tvHour = null;
    target.tvMinutes = null;
    target.tvSeconds = null;
    target.tvStart = null;
    target.tvEnd = null;
  }
}
