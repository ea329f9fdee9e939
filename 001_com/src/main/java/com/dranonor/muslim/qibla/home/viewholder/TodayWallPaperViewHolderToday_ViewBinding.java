/*
 * Extends the base today-card binding for TodayWallPaperViewHolderToday by attaching five click
 * listeners and no fields. Both wallpaper images and the content text call openWallpapers, the
 * left menu calls openWallpaperActivity and the right menu calls openWallpaperDetail. Each clicked
 * view is kept in its own field because unbind has to remove every listener before it hands over
 * to the superclass.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.view.View;

import androidx.annotation.UiThread;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TodayWallPaperViewHolderToday_ViewBinding extends TodayBaseTodayViewHolder_ViewBinding {
  public TodayWallPaperViewHolderToday target;

  public View wallpaperView;

  public View wallpaper2View;

  public View contentView;

  public View menuLeftView;

  public View menuRightView;

  @UiThread
  public TodayWallPaperViewHolderToday_ViewBinding(final TodayWallPaperViewHolderToday target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted method names are only error text; the listeners below call holder methods with
    // different names.
    view = Utils.findRequiredView(source, R.id.iv_wallpaper, "method 'onIvWallpaperClicked'");
    wallpaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWallpapers();
      }
    });
    // The second image shares the first one's handler, so a tap on either leads to the same
    // openWallpapers call.
    view = Utils.findRequiredView(source, R.id.iv_wallpaper2, "method 'onIvWallpaperClicked'");
    wallpaper2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWallpapers();
      }
    });
    // A tap on the content text also opens the wallpapers, the same as the images.
    view = Utils.findRequiredView(source, R.id.tv_content, "method 'onTvContentClicked'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWallpapers();
      }
    });
    // Only the two menus go to different targets: left to openWallpaperActivity, right to
    // openWallpaperDetail.
    view = Utils.findRequiredView(source, R.id.ll_menu_left, "method 'onLlMenuLeftClicked'");
    menuLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWallpaperActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_right, "method 'onLlMenuRightClicked'");
    menuRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWallpaperDetail();
      }
    });
  }

  @Override
  public void unbind() {
    // This check uses this class's own target; a second unbind throws here, before any listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    wallpaperView.setOnClickListener(null);
    wallpaperView = null;
    wallpaper2View.setOnClickListener(null);
    wallpaper2View = null;
    contentView.setOnClickListener(null);
    contentView = null;
    menuLeftView.setOnClickListener(null);
    menuLeftView = null;
    menuRightView.setOnClickListener(null);
    menuRightView = null;

    // Runs only after all five listeners are cleared, so the base binding is released last.
    super.unbind();
  }
}
