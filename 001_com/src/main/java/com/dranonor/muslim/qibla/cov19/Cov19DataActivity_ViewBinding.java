/*
 * Fills the five TextView fields of a Cov19DataActivity from its layout and clears them again in
 * unbind; none of these views gets a click listener.
 */
package com.dranonor.muslim.qibla.cov19;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;

public class Cov19DataActivity_ViewBinding implements Unbinder {
  public Cov19DataActivity target;

  @UiThread
  public Cov19DataActivity_ViewBinding(Cov19DataActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist and the view to be a TextView; otherwise binding stops
    // with an exception that names the field.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    target.tvDeathCount = Utils.findRequiredViewAsType(source, R.id.tvDeathCount, "field 'tvDeathCount'", TextView.class);
    target.tvCuredCount = Utils.findRequiredViewAsType(source, R.id.tvCuredCount, "field 'tvCuredCount'", TextView.class);
    target.tvTotalAdd = Utils.findRequiredViewAsType(source, R.id.tvTotalAdd, "field 'tvTotalAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Cov19DataActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvCountry = null;
    target.tvTotalCount = null;
    target.tvDeathCount = null;
    target.tvCuredCount = null;
    target.tvTotalAdd = null;
  }
}
