/*
 * Assigns the two step TextViews of the ad report screen to the activity's fields and nulls them
 * on unbind, which throws if the binding was already cleared.
 */
package com.dranonor.muslim.qibla.setting.feedback;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;

public class ReportAdActivity_ViewBinding implements Unbinder {
  public ReportAdActivity target;

  @UiThread
  public ReportAdActivity_ViewBinding(ReportAdActivity target, View source) {
    this.target = target;

    // Both lookups require the id and the TextView type; a mismatch in either throws during
    // construction.
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tvStep1, "field 'tvStep1'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tvStep2, "field 'tvStep2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAdActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvStep1 = null;
    target.tvStep2 = null;
  }
}
