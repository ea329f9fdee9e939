/*
 * Looks up the seven views of one recitor list row by id under the row view and stores them in the
 * matching RecitorsAdapter.ViewHolder fields, so onBindItem can fill them without further lookups.
 * Each lookup throws if the row layout lacks that id or the view is of another type. unbind nulls
 * all seven fields and may run once; a second call throws because target is already null.
 */
package com.dranonor.muslim.qibla.quran.recitors;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;

public class RecitorsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RecitorsAdapter.ViewHolder target;

  @UiThread
  public RecitorsAdapter$ViewHolder_ViewBinding(RecitorsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field names appear in the exception message when a lookup fails.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivDownloadStatus = Utils.findRequiredViewAsType(source, R.id.ivDownloadStatus, "field 'ivDownloadStatus'", ImageView.class);
    target.tvRecitor = Utils.findRequiredViewAsType(source, R.id.tvRecitor, "field 'tvRecitor'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecitorsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivDownloadStatus = null;
    target.tvRecitor = null;
    target.tvProgress = null;
    target.tvSize = null;
    target.pbProgress = null;
    target.ivLock = null;
  }
}
