/*
 * Looks up four required views in a holder's root view and stores them on TodayShahadahViewHolder,
 * then sets them to null again in unbind; no listeners are attached. The quoted names passed to
 * each lookup appear only in the exception for a missing view, and they are not the field names,
 * for example 'ivShahadahBg' for backgroundImage.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;

public class TodayShahadahViewHolder_ViewBinding implements Unbinder {
  public TodayShahadahViewHolder target;

  @UiThread
  public TodayShahadahViewHolder_ViewBinding(TodayShahadahViewHolder target, View source) {
    this.target = target;

    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.iv_shahadah_bg, "field 'ivShahadahBg'", ImageView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    // The seekbar id is taken from another package's R class, not from the app's R like the other
    // ids.
    target.seekBar = Utils.findRequiredViewAsType(source, com.lansaren.opensdk.ad.mediation.max.R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.leftTimeText = Utils.findRequiredViewAsType(source, R.id.tvLeftTime, "field 'tvLeftTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayShahadahViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImage = null;
    target.playButton = null;
    target.seekBar = null;
    target.leftTimeText = null;
  }
}
