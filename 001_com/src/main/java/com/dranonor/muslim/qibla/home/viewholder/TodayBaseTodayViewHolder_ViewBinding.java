/*
 * Base binder shared by the Today card holders. The constructor fills the common card fields from
 * the root view: icon, titles, two wallpapers, two content texts, the left and right menu items
 * and the title bar. Card-specific binders extend this class and call this constructor first, then
 * bind their own extra views and listeners on the same source. In unbind they clear their own
 * state before delegating here. No click listeners are attached at this level.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.caltezo.widget.SizeRatioImageView;
import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;

public class TodayBaseTodayViewHolder_ViewBinding implements Unbinder {
  /**
   * Typed as the base holder, which is why subclasses keep their own typed reference to reach
   * their extra fields.
   */
  public TodayBaseTodayViewHolder target;

  @UiThread
  public TodayBaseTodayViewHolder_ViewBinding(TodayBaseTodayViewHolder target, View source) {
    this.target = target;

    // All fourteen lookups are required. A layout used with any subclass must therefore contain
    // every one of these ids, or construction throws with the quoted field name.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.ivWallpaper = Utils.findRequiredViewAsType(source, R.id.iv_wallpaper, "field 'ivWallpaper'", SizeRatioImageView.class);
    target.ivWallpaper2 = Utils.findRequiredViewAsType(source, R.id.iv_wallpaper2, "field 'ivWallpaper2'", SizeRatioImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.mTvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'mTvContent2'", TextView.class);
    target.ivMenuLeft = Utils.findRequiredViewAsType(source, R.id.iv_menu_left, "field 'ivMenuLeft'", ImageView.class);
    target.tvMenuLeft = Utils.findRequiredViewAsType(source, R.id.tv_menu_left, "field 'tvMenuLeft'", TextView.class);
    target.llMenuLeft = Utils.findRequiredViewAsType(source, R.id.ll_menu_left, "field 'llMenuLeft'", ViewGroup.class);
    target.ivMenuRight = Utils.findRequiredViewAsType(source, R.id.iv_menu_right, "field 'ivMenuRight'", ImageView.class);
    target.tvMenuRight = Utils.findRequiredViewAsType(source, R.id.tv_menu_right, "field 'tvMenuRight'", TextView.class);
    target.llMenuRight = Utils.findRequiredViewAsType(source, R.id.ll_menu_right, "field 'llMenuRight'", ViewGroup.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayBaseTodayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivWallpaper = null;
    target.ivWallpaper2 = null;
    target.tvContent = null;
    target.mTvContent2 = null;
    target.ivMenuLeft = null;
    target.tvMenuLeft = null;
    target.llMenuLeft = null;
    target.ivMenuRight = null;
    target.tvMenuRight = null;
    target.llMenuRight = null;
    target.titleLayout = null;
  }
}
