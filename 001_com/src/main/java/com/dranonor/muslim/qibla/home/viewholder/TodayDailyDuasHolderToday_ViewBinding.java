/*
 * Extends the base card binding for TodayDailyDuasHolderToday with two more content texts and
 * click handling. Each of these routes goes through its own debounced listener. Taps on any of the
 * three content texts go to onTvContentClicked, and a tap on the wallpaper image goes to
 * onIvWallpaperClicked. The left and right menu items go to their own handlers. unbind drops this
 * class's two fields and six listeners, then calls the base unbind for the shared fields.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TodayDailyDuasHolderToday_ViewBinding extends TodayBaseTodayViewHolder_ViewBinding {
  /**
   * Concrete-typed copy of the holder, needed to set tvContent2 and tvContent3, which the
   * base-typed target cannot reach.
   */
  public TodayDailyDuasHolderToday dailyDuasTarget;

  /**
   * Each of the six view references keeps a clicked view so unbind can remove its listener. The
   * base unbind clears the holder's wallpaper, content and menu fields only after these listeners
   * are gone.
   */
  public View tvContent2View;

  public View tvContent3View;

  public View wallpaperView;

  public View tvContentView;

  public View menuLeftView;

  public View menuRightView;

  @UiThread
  public TodayDailyDuasHolderToday_ViewBinding(TodayDailyDuasHolderToday dailyDuasTarget,
      View source) {
    super(dailyDuasTarget, source);

    this.dailyDuasTarget = dailyDuasTarget;

    View view;
    // tv_content2 is the same id the base binds as mTvContent2, so tvContent2 and mTvContent2 end
    // up referring to the same TextView.
    view = Utils.findOptionalViewAsType(source, R.id.tv_content2, "method 'onTvContentClicked'", View.class);
    dailyDuasTarget.tvContent2 = Utils.castView(view, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    tvContent2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dailyDuasTarget.onTvContentClicked();
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.tv_content3, "method 'onTvContentClicked'", View.class);
    dailyDuasTarget.tvContent3 = Utils.castView(view, R.id.tv_content3, "field 'tvContent3'", TextView.class);
    tvContent3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dailyDuasTarget.onTvContentClicked();
      }
    });
    // The base constructor already stored iv_wallpaper and tv_content in holder fields; here they
    // only gain listeners.
    view = Utils.findOptionalViewAsType(source, R.id.iv_wallpaper, "method 'onIvWallpaperClicked'", View.class);
    wallpaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dailyDuasTarget.onIvWallpaperClicked();
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.tv_content, "method 'onTvContentClicked'", View.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dailyDuasTarget.onTvContentClicked();
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.ll_menu_left, "method 'onLlMenuLeftClicked'", View.class);
    menuLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dailyDuasTarget.onLlMenuLeftClicked();
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.ll_menu_right, "method 'onLlMenuRightClicked'", View.class);
    menuRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dailyDuasTarget.onLlMenuRightClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TodayDailyDuasHolderToday dailyDuasTarget = this.dailyDuasTarget;
    if (dailyDuasTarget == null) throw new IllegalStateException("Bindings already cleared.");
    this.dailyDuasTarget = null;

    dailyDuasTarget.tvContent2 = null;
    dailyDuasTarget.tvContent3 = null;

    tvContent2View.setOnClickListener(null);
    tvContent2View = null;
    tvContent3View.setOnClickListener(null);
    tvContent3View = null;
    wallpaperView.setOnClickListener(null);
    wallpaperView = null;
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    menuLeftView.setOnClickListener(null);
    menuLeftView = null;
    menuRightView.setOnClickListener(null);
    menuRightView = null;

    // The base unbind runs after this class has removed its listeners, because the base has no
    // reference to them.
    super.unbind();
  }
}
