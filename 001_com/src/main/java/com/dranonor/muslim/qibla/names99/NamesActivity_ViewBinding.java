/*
 * Fills a NamesActivity's ivPlay, seekbar and tvLeftTime fields from its view tree by id, throwing
 * if any view is missing or has another type. unbind() nulls those three fields and throws on a
 * second call. No click listeners are bound here, so unbind() has nothing to detach.
 */
package com.dranonor.muslim.qibla.names99;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;

public class NamesActivity_ViewBinding implements Unbinder {
  public NamesActivity target;

  @UiThread
  public NamesActivity_ViewBinding(NamesActivity target, View source) {
    this.target = target;

    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, com.lansaren.opensdk.ad.mediation.max.R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tvLeftTime, "field 'tvLeftTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NamesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above fail on any later call.
    this.target = null;

    target.ivPlay = null;
    target.seekbar = null;
    target.tvLeftTime = null;
  }
}
