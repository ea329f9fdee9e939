/*
 * Extends the base card binding for TodayDialyClassViewHolderToday with click handling only. The
 * wallpaper image, the content text and the left and right menu items each get a debounced
 * listener that calls the matching holder method. No new holder fields are set, because the base
 * constructor already stored those views. The four view references exist so unbind can detach the
 * listeners before handing over to the base unbind.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.view.View;

import androidx.annotation.UiThread;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TodayDialyClassViewHolderToday_ViewBinding extends TodayBaseTodayViewHolder_ViewBinding {
  /**
   * Kept separately from the base target and set to null by unbind, so a second call is rejected
   * here.
   */
  public TodayDialyClassViewHolderToday dialyClassTarget;

  public View wallpaperView;

  public View tvContentView;

  public View menuLeftView;

  public View menuRightView;

  @UiThread
  public TodayDialyClassViewHolderToday_ViewBinding(
      TodayDialyClassViewHolderToday dialyClassTarget, View source) {
    // Must come first, so the base lookups have already verified that the views receiving
    // listeners are present.
    super(dialyClassTarget, source);

    this.dialyClassTarget = dialyClassTarget;

    View view;
    view = Utils.findOptionalViewAsType(source, R.id.iv_wallpaper, "method 'onIvWallpaperClicked'", View.class);
    wallpaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialyClassTarget.onIvWallpaperClicked();
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.tv_content, "method 'onTvContentClicked'", View.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialyClassTarget.onTvContentClicked();
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.ll_menu_left, "method 'onLlMenuLeftClicked'", View.class);
    menuLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialyClassTarget.onLlMenuLeftClicked();
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.ll_menu_right, "method 'onLlMenuRightClicked'", View.class);
    menuRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialyClassTarget.onLlMenuRightClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TodayDialyClassViewHolderToday dialyClassTarget = this.dialyClassTarget;
    // A second unbind fails here, before the base check, because the first call cleared this
    // field.
    if (dialyClassTarget == null) throw new IllegalStateException("Bindings already cleared.");
    this.dialyClassTarget = null;

    wallpaperView.setOnClickListener(null);
    wallpaperView = null;
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    menuLeftView.setOnClickListener(null);
    menuLeftView = null;
    menuRightView.setOnClickListener(null);
    menuRightView = null;

    super.unbind();
  }
}
