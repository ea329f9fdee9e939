/*
 * Assigns seven views of a QuoraSettingActivity's layout, found by resource ID under source, to
 * the activity's fields, and unbind sets them all back to null. No click listeners are installed,
 * so nothing else needs releasing.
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

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;

public class QuoraSettingActivity_ViewBinding implements Unbinder {
  public QuoraSettingActivity target;

  /**
   * Each lookup throws an exception naming the quoted field if its ID is missing or the view does
   * not match the declared class.
   */
  @UiThread
  public QuoraSettingActivity_ViewBinding(QuoraSettingActivity target, View source) {
    this.target = target;

    target.liHistory = Utils.findRequiredViewAsType(source, R.id.liHistory, "field 'liHistory'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    // llLanguage is typed only as ViewGroup, so any container view with this ID passes the type
    // check.
    target.llLanguage = Utils.findRequiredViewAsType(source, R.id.llLanguage, "field 'llLanguage'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoraSettingActivity target = this.target;
    // Nulling target first makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liHistory = null;
    target.ivBack = null;
    target.titleLayout = null;
    target.tvTitle = null;
    target.ivArrow = null;
    target.tvLanguage = null;
    target.llLanguage = null;
  }
}
